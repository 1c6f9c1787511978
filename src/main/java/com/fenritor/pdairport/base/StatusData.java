package com.fenritor.pdairport.base;

/**
 * The backend's {state, message, value} reply. Kotlin callers read the public fields (it.state,
 * it.message, it.value); Java callers use the fields or getValue().
 */
public class StatusData<T> {

    public boolean state;
    public String message;
    public T value;

    public T getValue() {
        return value;
    }
}

/*
 * Callback through which a fragment sends its host an integer action code.
 */
package com.fenritor.pdairport.base;

public interface OnFragmentInteractionListener {

    public static final int TYPE_OPEN_DRAWER = 0;

    void onFragmentInteraction(int action);

}

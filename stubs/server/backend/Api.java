/*
 * Stand-in of pdairport's backend for tests (not the real server).
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInServer -Dexec.args=8080
 *   (or java -cp target/test-classes:<gson-2.8.9.jar> backend.StandInServer 8080)
 */
package backend;

/**
 * One area of the stand-in (core, work, car, im...). Each area registers its own routes on the router and
 * keeps its data in {@link State} (shared things: users, tokens, messages, files) or in its own fields, loaded
 * from {@code state.seed("<key>")}. Add a new area to {@link StandInServer#AREAS}.
 */
public interface Api {
    void register(Router router, State state);
}

/*
 * Stand-in of pdairport's backend for tests (not the real server).
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInServer -Dexec.args=8080
 *   (or java -cp target/test-classes:<gson-2.8.9.jar> backend.StandInServer 8080)
 * The app is pointed at it with the system property pdairport.backend = base().
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * A small working stand-in of the app's backend on 127.0.0.1. It keeps its state in memory (loaded from the
 * seed resources, see {@link State}) and answers from what it holds and what was posted.
 *
 * Test hooks: {@link #state()} (the data model: users, tokens, releases, settings, messages, SMS codes,
 * QR logins, positions, files...) and {@link #api(Class)} (an area's handler object, for area-held data).
 */
public final class StandInServer {

    /** The areas served; each registers its own routes. Add new areas here. */
    static final List<Supplier<Api>> AREAS = List.of(
            CoreApi::new,
            SharedApi::new,
            ImApi::new,
            MessageApi::new,
            CarApi::new,
            PatrolApi::new,
            RepairApi::new);

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final List<Api> apis = new ArrayList<>();
    private final String base;

    private StandInServer(int port) throws IOException {
        state = State.load();
        Router router = new Router(state);
        for (Supplier<Api> area : AREAS) {
            Api api = area.get();
            api.register(router, state);
            apis.add(api);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        router.setBase(base);
        http.createContext("/", router);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1 at that port (0 = a free port). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** http://127.0.0.1:port/ (every app address https://203.0.113.x:10083/path becomes base + path). */
    public String base() {
        return base;
    }

    /** Test hook: the data the stand-in holds. */
    public State state() {
        return state;
    }

    /** Test hook: the registered area object of that class (e.g. CoreApi). */
    public <T extends Api> T api(Class<T> cls) {
        for (Api a : apis) if (cls.isInstance(a)) return cls.cast(a);
        throw new IllegalArgumentException("no area " + cls.getName());
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        System.out.println(server.base());
    }
}

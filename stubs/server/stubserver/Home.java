/*
 * The server stand-in's endpoints for the home and work tabs' dashboards (jobs J07, J20).
 */
package stubserver;

final class Home {
    private Home() {
    }

    static void register(final StubServer server) {
    }
}

/*
 * The server stand-in's endpoints for the screens that nothing opens: live, 名师在线, company news, staff style (J61-J63, J65-J70).
 */
package stubserver;

final class Orphans {
    private Orphans() {
    }

    static void register(final StubServer server) {
    }
}

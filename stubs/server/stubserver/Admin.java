/*
 * The server stand-in's endpoints for enterprise administration: departments, staff, permissions, groups, course allotment (J54-J60).
 */
package stubserver;

final class Admin {
    private Admin() {
    }

    static void register(final StubServer server) {
    }
}

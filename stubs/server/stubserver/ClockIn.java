/*
 * The server stand-in's endpoints for clock-in and its records (J08, J09).
 */
package stubserver;

final class ClockIn {
    private ClockIn() {
    }

    static void register(final StubServer server) {
    }
}

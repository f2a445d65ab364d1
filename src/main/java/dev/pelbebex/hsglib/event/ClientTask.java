package dev.pelbebex.hsglib.event;

/**
 * Callback interface invoked when a client task gets ran.
 *
 * <p>Receives a {@link ClientContext} that guarantees the fields are non-null.
 */
@FunctionalInterface
public interface ClientTask {

    /**
     * Method called when a registered client task is run.
     */
    void run(ClientContext context);

}

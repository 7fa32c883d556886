package beldetia.util;

/**
 * Thrown when an optional module cannot be loaded.
 */
public class ModuleNotAvailableException extends Exception {

    /**
     * Constructs an exception with the given message and cause.
     */
    public ModuleNotAvailableException(String message, Throwable cause) {
        super(message, cause);
    }
}

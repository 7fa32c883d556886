package beldetia.formats;

/**
 * Thrown when a molecule cannot be read.
 */
public class MolFormatException extends Exception {

    /**
     * Constructs an exception with the given message.
     */
    public MolFormatException(String message) {
        super(message);
    }
}

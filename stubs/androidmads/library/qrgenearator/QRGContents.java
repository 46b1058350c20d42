package androidmads.library.qrgenearator;

/** Stand-in for the QRGenerator library's content types (not served here): plain text only. */
public class QRGContents {

    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";
    }
}

package unnamed;

/**
 * What a generated password is made of: its length and which character categories (lower case,
 * upper case, digits, symbols) it draws from. Mutable, so the generator screen edits one instance.
 */
public class PasswordOptions {

    private int length;

    private boolean lowercase;

    private boolean uppercase;

    private boolean digits;

    private boolean symbols;

    public PasswordOptions(int length, boolean lowercase, boolean uppercase, boolean digits, boolean symbols) {
        this.length = length;
        this.lowercase = lowercase;
        this.uppercase = uppercase;
        this.digits = digits;
        this.symbols = symbols;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isLowercase() {
        return lowercase;
    }

    public void setLowercase(boolean lowercase) {
        this.lowercase = lowercase;
    }

    public boolean isUppercase() {
        return uppercase;
    }

    public void setUppercase(boolean uppercase) {
        this.uppercase = uppercase;
    }

    public boolean isDigits() {
        return digits;
    }

    public void setDigits(boolean digits) {
        this.digits = digits;
    }

    public boolean isSymbols() {
        return symbols;
    }

    public void setSymbols(boolean symbols) {
        this.symbols = symbols;
    }
}

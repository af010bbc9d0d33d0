package unnamed;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generates a random password from PasswordOptions: options.getLength() characters drawn from the
 * chosen categories, with at least one character of each chosen category.
 */
public class GeneratePasswordInteractor {

    static final String LOWERCASE = "abcdefghijklmnopqrstuvwxyz";
    static final String UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    static final String DIGITS = "0123456789";
    static final String SYMBOLS = "!@#$%^&*()-_=+[]{};:,.<>?/~";

    private final SecureRandom random = new SecureRandom();

    /**
     * The generator screen keeps the last category on, so at least one is always chosen; with none
     * chosen, letters and digits are used. A length shorter than the number of chosen categories
     * gets one character from as many of them as fit.
     */
    public String generate(PasswordOptions options) {
        List<String> categories = new ArrayList<>();
        if (options.isLowercase()) categories.add(LOWERCASE);
        if (options.isUppercase()) categories.add(UPPERCASE);
        if (options.isDigits()) categories.add(DIGITS);
        if (options.isSymbols()) categories.add(SYMBOLS);
        if (categories.isEmpty()) {
            categories.add(LOWERCASE);
            categories.add(UPPERCASE);
            categories.add(DIGITS);
        }

        int length = Math.max(options.getLength(), 0);
        StringBuilder all = new StringBuilder();
        for (String category : categories) {
            all.append(category);
        }

        // One character from each chosen category first, the rest from all of them, then shuffled
        // so the guaranteed characters do not sit at fixed places.
        Collections.shuffle(categories, random);
        List<Character> chars = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            String source = i < categories.size() ? categories.get(i) : all.toString();
            chars.add(source.charAt(random.nextInt(source.length())));
        }
        Collections.shuffle(chars, random);

        StringBuilder password = new StringBuilder(length);
        for (Character c : chars) {
            password.append(c);
        }
        return password.toString();
    }
}

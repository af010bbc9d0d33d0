// Stand-in for the device's Android key store: the "AndroidKeyStore" JCA provider a phone registers
// at start, which the JVM under Robolectric lacks. A device has it before the app runs, so it is
// registered outside the app's code: java.security (file java.security beside this one, which surefire's
// argLine names) loads it with the JVM's system class loader. It serves what the app's code asks of the key
// store: KeyStore "AndroidKeyStore" (load(null), getKey, containsAlias, deleteEntry), KeyGenerator
// "AES" initialised with a KeyGenParameterSpec (its alias and key size), and the Cipher
// transformations "AES/CBC/PKCS7Padding" and "AES/GCM/NoPadding" for the key store's keys. Keys are
// kept in memory for the run (one device); encryption is done by the JVM's own SunJCE. As on
// a device, a key store key has no readable bytes (getEncoded() is null), so only this provider's
// ciphers take it. Not modelled: the user authentication a key may require (on a device the system
// fingerprint prompt releases the key; here a cipher of such a key works without it), hardware
// backing, key pairs and imported keys.
package devicekeystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;

public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** The keys of this device, by alias. */
    private final Map<String, StoredKey> keys = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Android key store (device stand-in)");
        add("KeyStore", NAME, () -> new Store(keys));
        add("KeyGenerator", "AES", () -> new Generator(keys));
        add("Cipher", "AES/CBC/PKCS7Padding", () -> new StoreCipher("AES/CBC/PKCS5Padding"));
        add("Cipher", "AES/GCM/NoPadding", () -> new StoreCipher("AES/GCM/NoPadding"));
    }

    private void add(String type, String algorithm, Supplier<Object> spi) {
        putService(new Service(this, type, algorithm, spi.get().getClass().getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return spi.get();
            }
        });
    }

    /** A key store key: usable only through this provider, its bytes not readable. */
    static final class StoredKey implements SecretKey {
        final SecretKey material;
        final Date created = new Date();

        StoredKey(SecretKey material) {
            this.material = material;
        }

        @Override
        public String getAlgorithm() {
            return material.getAlgorithm();
        }

        @Override
        public String getFormat() {
            return null;
        }

        @Override
        public byte[] getEncoded() {
            return null;
        }
    }

    static final class Store extends KeyStoreSpi {
        private final Map<String, StoredKey> keys;

        Store(Map<String, StoredKey> keys) {
            this.keys = keys;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return keys.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            StoredKey key = keys.get(alias);
            return key == null ? null : key.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Importing keys is not supported by this stand-in");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Importing keys is not supported by this stand-in");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Certificates are not supported by this stand-in");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(new ArrayList<>(keys.keySet()));
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The Android key store can't be written to a stream");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) throw new IllegalArgumentException("The Android key store loads from no stream");
        }
    }

    /** Makes an AES key under the spec's alias (a key already there is replaced, as on a device). */
    static final class Generator extends KeyGeneratorSpi {
        private final Map<String, StoredKey> keys;
        private String alias;
        private int keySize;
        private SecureRandom random;

        Generator(Map<String, StoredKey> keys) {
            this.keys = keys;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            // The app's spec is a class of its own framework copy (Robolectric's sandbox loads one; this
            // provider is the system class loader's), so it is known by name and read through its getters.
            if (params == null || !params.getClass().getName().equals("android.security.keystore.KeyGenParameterSpec")) {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is required");
            }
            try {
                this.alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                this.keySize = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (alias == null) throw new IllegalStateException("Not initialised");
            try {
                KeyGenerator jvm = KeyGenerator.getInstance("AES", "SunJCE");
                jvm.init(keySize > 0 ? keySize : 128, random);
                StoredKey key = new StoredKey(jvm.generateKey());
                keys.put(alias, key);
                return key;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A cipher over a key store key, done by the JVM's SunJCE with the key's material. */
    static final class StoreCipher extends CipherSpi {
        private final Cipher jvm;

        StoreCipher(String jvmTransformation) {
            try {
                jvm = Cipher.getInstance(jvmTransformation, "SunJCE");
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | java.security.NoSuchProviderException e) {
                throw new IllegalStateException(e);
            }
        }

        private static SecretKey material(Key key) throws InvalidKeyException {
            if (!(key instanceof StoredKey)) throw new InvalidKeyException("Not an Android key store key");
            return ((StoredKey) key).material;
        }

        @Override
        protected void engineSetMode(String mode) {
        }

        @Override
        protected void engineSetPadding(String padding) {
        }

        @Override
        protected int engineGetBlockSize() {
            return jvm.getBlockSize();
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return jvm.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return jvm.getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return jvm.getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            jvm.init(opmode, material(key), random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            jvm.init(opmode, material(key), params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            jvm.init(opmode, material(key), params, random);
        }

        @Override
        protected void engineUpdateAAD(byte[] src, int offset, int len) {
            jvm.updateAAD(src, offset, len);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            return jvm.update(input, inputOffset, inputLen);
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException {
            return jvm.update(input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
                throws IllegalBlockSizeException, BadPaddingException {
            return jvm.doFinal(input, inputOffset, inputLen);
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return jvm.doFinal(input, inputOffset, inputLen, output, outputOffset);
        }
    }
}

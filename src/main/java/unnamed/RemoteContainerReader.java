/*
 * Reads and writes an encrypted container laid out as a 2-byte big-endian version, a 44-byte
 * header, then ciphertext. The header holds a 16-byte salt, a 16-byte IV, a 4-byte iteration count
 * and an 8-byte ciphertext length. readEncrypted derives keys from a password and the header, then
 * decrypts on a worker thread with a time limit. readPlain takes ready keys and decrypts on the
 * caller's thread. writeContainer emits the same layout; the plaintext is UTF-8 JSON mapped to
 * SyncPayload by Gson.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.domain.models.exceptions.NoMemoryException;
import com.cysavio.secureapp.remote.loader.RemoteContainerVersionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 	Контейнер с данными состоит из версии формата, заголовка и данных
 *  Заголовок содержит соль, второе 16-байтное значение, число итераций и длину данных
 * 	Данные - зашифрованная json-строка
 * 	Для того, чтобы расшифровать контейнер, необходимо иметь значения из заголовка и пароль
 */
public class RemoteContainerReader 
{
  /**
   * Static, so shared by all instances; after writeContainer it holds the last ciphertext size in
   * mebibytes.
   */
  private static double lastSizeMb;
  /**
   * At most one worker and an unbounded queue, so decryptions run one at a time; with zero core
   * threads and zero keep-alive the idle worker exits at once.
   */
  private ExecutorService executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
  private final Crypto cryptor;
  private final Gson gson;

  // criptor шифрует информацию, gson парсит json
  public RemoteContainerReader(Crypto criptor, Gson gson) 
  {
    this.cryptor = criptor;
    this.gson = gson;
  }
  
  /**
   * 	Функция читает информацию с потока.
   * 	От потока отрезается 2 байта на версию формата, 
   * 	версии выше 2 не поддерживаются
   * 	Остальные 44 байта - это заголовок, в котором лежит информация для дешифрования json
   */
  private ByteBuffer readHeader(InputStream in) throws IOException 
  {
    // Both reads happen before the version check, so on an unsupported version the stream has
    // already moved past all 46 bytes.
    ByteBuffer versionBuffer = StreamUtils.readByteBuffer(in, 2);
    if(versionBuffer.limit() != 2) 
    {
      throw new IOException("Invalid container header size (" + versionBuffer.limit() + ")");
    } 
    else 
    {
      ByteBuffer header = StreamUtils.readByteBuffer(in, 44);
      if(header.limit() != 44) 
      {
        throw new IOException("Invalid header size (" + header.limit() + ")");
      } 
      else 
      {
        versionBuffer.position(0);
        // ByteBuffer is big-endian by default, so bytes 00 02 read as 2, the highest accepted
        // version; 00 03 is rejected.
        if(versionBuffer.getShort() > (short) 2) 
        {
          throw new RemoteContainerVersionException();
        } 
        else 
        {
          return header;
        }
      }
    }
  }
  
  /**
   * 	Функция дешифрует и парсит данные
   */
  private ItemContainer parseDecrypted(byte[] data, ContainerKeys keys) throws Exception 
  {
    try 
    {
      byte[] decrypted = cryptor.crypt(data, keys.getSecure().getEncryptionKey().getValue(), keys.getSecure().getIv().getValue(), false);
      SyncPayload payload = (SyncPayload)gson.fromJson(new String(decrypted, StandardCharsets.UTF_8), SyncPayload.class);
      ContainerInfo info = new ContainerInfo(payload.getVersion(), payload.getCreationTime(), payload.getUpdateTime());
      List fileItems = payload.getFileItems();
      // A payload without file items yields an empty list instead of null.
      if(fileItems == null) fileItems = new ArrayList();
      return new ItemContainer(keys, info, payload.getItems(), fileItems);
    } 
    catch (OutOfMemoryError e) 
    {
      throw new NoMemoryException();
    }
  }
  
  /**
   * 	Дешифрует данные в отдельном потоке, ожидая результат не более 180 секунд
   */
  private ItemContainer parseWithTimeout(byte[] data, ContainerKeys keys) throws NoMemoryException 
  {
    Future future = this.executor.submit(() -> {
      return this.parseDecrypted(data, keys);
    });

    try 
    {
      return (ItemContainer)future.get(180L, TimeUnit.SECONDS);
    } 
    catch (TimeoutException e) 
    {
      // Interrupts the worker on timeout; the timeout reaches callers as NoMemoryException.
      future.cancel(true);
      throw new NoMemoryException();
    } 
    catch (InterruptedException | ExecutionException e) 
    {
      if (e instanceof InterruptedException) Thread.currentThread().interrupt();
      // Crypto and JSON failures from the worker are unwrapped and rethrown as their own types;
      // every other failure, including an interrupt, becomes NoMemoryException.
      if (e.getCause() instanceof CryptoException) throw (CryptoException) e.getCause();
      if (e.getCause() instanceof JsonSyntaxException) throw (JsonSyntaxException) e.getCause();
      throw new NoMemoryException();
    }
  }
  
  /**
   * 	Функция дешифрует контейнер данных в текущем потоке
   */
  private ItemContainer parseDecryptedDirect(byte[] data, ContainerKeys keys) throws NoMemoryException 
  {
    try 
    {
      byte[] decrypted = cryptor.crypt(data, keys.getSecure().getEncryptionKey().getValue(), keys.getSecure().getIv().getValue(), false);
      SyncPayload payload = (SyncPayload)gson.fromJson(new String(decrypted, StandardCharsets.UTF_8), SyncPayload.class);
      ContainerInfo info = new ContainerInfo(payload.getVersion(), payload.getCreationTime(), payload.getUpdateTime());
      List fileItems = payload.getFileItems();
      if(fileItems == null) fileItems = new ArrayList();
      return new ItemContainer(keys, info, payload.getItems(), fileItems);
    } 
    catch (OutOfMemoryError e) 
    {
      throw new NoMemoryException();
    }
  }
  
  public ItemContainer readPlain(InputStream in, ContainerKeys keys) throws IOException 
  {
    try 
    {
      ByteBuffer header = this.readHeader(in);
      // Skips salt, IV and iteration count (16 + 16 + 4 = 36 bytes) because the caller supplies
      // the keys; only the length is used, and decryption has no time limit.
      header.position(36);
      int length = (int)header.getLong();
      return this.parseDecryptedDirect(StreamUtils.readBytes(in, length), keys);
    } 
    catch (JsonSyntaxException e) 
    {
      throw new CryptoException("Can not deserialize container data", e);
    } 
    catch (NoMemoryException e) 
    {
      throw new NoMemoryException();
    }
  }
  
  /**
   * 	Восстанавливает ключи по паролю и значениям из заголовка и дешифрует контейнер
   */
  public ItemContainer readEncrypted(InputStream in, String password) throws IOException 
  {
    try 
    {
      ByteBuffer header = this.readHeader(in);
      byte[] salt = new byte[16];
      // Relative reads consume the header in layout order: salt, IV, iterations, then length. This
      // order must match writeContainer.
      header.get(salt);
      byte[] iv = new byte[16];
      header.get(iv);
      int iterations = header.getInt();
      
      int length = (int)header.getLong();
      return this.parseWithTimeout(StreamUtils.readBytes(in, length), ContainerKeys.derive(password, salt, iterations, iv, false, this.cryptor));
    } 
    catch (JsonSyntaxException e) 
    {
      // JSON that fails to parse after decryption is reported as a CryptoException.
      throw new CryptoException("Can not deserialize container data", e);
    } 
    catch (NoMemoryException e) 
    {
      throw new NoMemoryException();
    } 
    catch (CryptoException e) 
    {
      throw e;
    } 
    catch (RuntimeException e) 
    {
      // Comes after the specific handlers, so JSON and crypto errors that extend RuntimeException
      // keep their own mapping; any other runtime failure becomes an IOException.
      throw new IOException("Invalid header", e);
    }
  }
  
  
  public void writeContainer(OutputStream out, ItemContainer container) throws IOException 
  {
    try 
    {
      ByteBuffer buffer = ByteBuffer.allocate(2);
      // Always writes version 2, the highest that readHeader accepts, as two big-endian bytes.
      buffer.putShort((short)2);
      byte[] bytes = new byte[2];
      buffer.position(0);
      buffer.get(bytes);
      out.write(bytes);
      SyncPayload payload = new SyncPayload(container.getInfo().getVersion(), container.getInfo().getCreationTime(), container.getInfo().getUpdateTime(), container.getItems(), container.getFileItems());
      String json = this.gson.toJson(payload, SyncPayload.class);
      // Encrypts with the container's secure key and IV. The header below stores the public salt,
      // IV and rounds that readEncrypted uses to derive keys from the password.
      byte[] encrypted = this.cryptor.crypt(json.getBytes(StandardCharsets.UTF_8), container.getKeys().getSecure().getEncryptionKey().getValue(), container.getKeys().getSecure().getIv().getValue(), true);
      this.setLastSizeMb(encrypted.length);
      // setLastSizeMb stored the byte count; this line replaces it with bytes / 1048576 and logs
      // it, so 3145728 bytes gives 3.0.
      Log.e("TAG", String.valueOf(lastSizeMb = getLastSizeMb() / 1048576.0D));
      buffer = ByteBuffer.allocate(44);
      // With a 16-byte salt and a 16-byte IV, the 44-byte buffer fills exactly; longer arrays
      // would throw BufferOverflowException.
      buffer.put(container.getKeys().getPublic().getSalt().getValue());
      buffer.put(container.getKeys().getPublic().getIv().getValue());
      buffer.putInt(container.getKeys().getPublic().getRounds().getCurrentValue());
      buffer.putLong((long)encrypted.length);
      bytes = new byte[44];
      buffer.position(0);
      buffer.get(bytes);
      out.write(bytes);
      out.write(encrypted);
    } 
    catch (OutOfMemoryError e) 
    {
      throw new NoMemoryException();
    }
  }

  public static double getLastSizeMb() 
  {
    return lastSizeMb;
  }

  /**
   * Stores the raw byte count; writeContainer converts the static value to mebibytes right after
   * calling this.
   */
  public void setLastSizeMb(int lastSizeMb) 
  {
    RemoteContainerReader.lastSizeMb = (double) lastSizeMb;
  }
}

package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 	Поток обрабатывает изображения, где ориентация указана в EXIF — часть метаданных 
 * 	Этот класс отвечает за внедрение информации об ориентации в поток байтов, читаемых из исходного потока данных
 */
public final class ExifOrientationInputStream extends FilterInputStream
{
	// Сегмент APP1 с EXIF-данными, содержащий только тег ориентации
	private static final byte[] EXIF_HEADER = 
	{
		(byte) 0xFF,	/* Маркер сегмента APP1 */
		(byte) 0xE1,	/* Маркер сегмента APP1 */
		(byte) 0x00,    /* Размер */
		(byte) 0x1C,    /* Размер */
		(byte) 'E',     /* Метка Exif */
		(byte) 'x',		/* Метка Exif */
		(byte) 'i',		/* Метка Exif */
		(byte) 'f',		/* Метка Exif */
		(byte) 0x00,    /* Нулевые байты после метки */
		(byte) 0x00,	/* Нулевые байты после метки */
		(byte) 'M',     /* MM - Motorola, Big endian */
		(byte) 'M',		/* MM - MM указывает на порядок данных */
		(byte) 0x00,    /* Нулевые байты */
		(byte) 0x00,	/* Нулевые байты */
		(byte) 0x00,    /* Смещение каталога = 8 */
		(byte) 0x00,	/* Смещение каталога = 8 */
		(byte) 0x00, 	/* Смещение каталога = 8 */
		(byte) 0x08,	/* Смещение каталога = 8 */
		(byte) 0x00, 	/* Количество записей = 1 */
		(byte) 0x01,	/* Количество записей = 1 */
		(byte) 0x01,	/* Номер тега */
		(byte) 0x12,	/* Номер тега */
		(byte) 0x00,	/* Тип данных */
		(byte) 0x02,	/* Тип данных */
		(byte) 0x00,	/* Количество компонентов */
		(byte) 0x00,	/* Количество компонентов */
		(byte) 0x00,	/* Количество компонентов */
		(byte) 0x01,	/* Количество компонентов */
		(byte) 0x00     /* Первый байт значения, следующий байт - значение ориентации */
	};

	private static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;
	
	// Заголовок вставляется после первых двух байт потока, сразу за ним следует ориентация
	private static final int orientationOffset = EXIF_HEADER_LENGTH + 2;

	// Сохраняется номер ориентации
	private final byte orientation;
	
	// Определяем количество прочитанных байтов
	private int bytesRead;

	/**
	 * Creates a {@link FilterInputStream} 
	 * by assigning the argument <code>in</code>
	 * to the field <code>this.in</code> so as
	 * to remember it for later use.
	 *
	 * @param in
	 *            the input stream, or {@code null} if this instance is to be
	 *            created without an underlying stream.
	 */
	public ExifOrientationInputStream(InputStream in, int orientation)
	{
		super(in);
		if (orientation < -1 || orientation > 8) throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
		
		this.orientation = (byte) orientation;
	}

	@Override
	public int read() throws IOException
	{
		int result;

		// В основном используется super.read(), за исключением момента, когда нужно 
		// внедрить EXIF-заголовок.
		// Для заголовка читает один байт из EXIF_HEADER, а для позиции ориентации 
		// добавляет нужное значение ориентации.
		if (bytesRead < 2 || bytesRead > orientationOffset) result = super.read();
		else if (bytesRead == orientationOffset) result = orientation;
		else result = EXIF_HEADER[bytesRead - 2] & 0xFF;

		if (result != -1)
		{
			bytesRead++;
		}

		return result;
	}

	@Override
	public long skip(long byteCount) throws IOException
	{
		final long skipped = super.skip(byteCount);
		if (skipped > 0)
		{
			// Счётчик типа int, поэтому при пропуске очень больших объёмов он переполняется
			bytesRead += skipped;
		}

		return skipped;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException
	{
		int bytesRead = 0;
		if (this.bytesRead > orientationOffset) bytesRead = super.read(buffer, offset, length);
		else if (this.bytesRead == orientationOffset)
		{
			buffer[offset] = orientation;
			bytesRead = 1;
		}
		else if (this.bytesRead < 2) bytesRead = super.read(buffer, offset, 2 - this.bytesRead);
		else
		{
			final int remaining = orientationOffset - this.bytesRead;
			final int end = Math.min(remaining, length);
			System.arraycopy(EXIF_HEADER, this.bytesRead - 2, buffer, offset, end);
			bytesRead = end;
		}

		if (bytesRead > 0) this.bytesRead += bytesRead;
		return bytesRead;
	}

	@Override
	public boolean markSupported()
	{
		return false;
	}

	@Override
	public void mark(int readLimit)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void reset() throws IOException
	{
		throw new UnsupportedOperationException();
	}
}

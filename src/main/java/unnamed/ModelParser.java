package unnamed;

import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.spherical.Projection;

import java.util.ArrayList;
import java.util.zip.Inflater;

public final class ModelParser 
{
  /**
   * 	Основная логика - метод parse анализирует байтовый массив и преобразует его в 3D-модель (Projection). 
   * 	Он выполняет декомпрессию и чтение координат вершин и текстурных координат.
   */
  public static Projection parse(byte[] data, int mode) 
  {
	  // Это вспомогательный класс для чтения данных из байтового массива
    ParsableByteArray reader = new ParsableByteArray(data);
    ArrayList meshes = null;

    try 
    {
      if(isContainerMagic(reader)) 
      {
        meshes = findMediaBox(reader);
      } 
      else 
      {
        meshes = readPayload(reader);
      }
    } 
    catch (ArrayIndexOutOfBoundsException e) 
    {
      meshes = null;
    }

    if(meshes == null) 
    {
      return null;
    } 
    else 
    {
      switch (meshes.size()) 
      {
        case 1:
          return new Projection((Projection.Mesh)meshes.get(0), mode);
        case 2:
          return new Projection((Projection.Mesh)meshes.get(0), (Projection.Mesh)meshes.get(1), mode);
        default:
          return null;
      }
    }
  }
  
  /**
   * 	Заголовок файла имеет специальную метку после первых четырёх байт. Этот метод проверяет, совпадает ли эта метка c 1886547818
   */
  private static boolean isContainerMagic(ParsableByteArray reader) 
  {
	// Пропускаются первые четыре байта
    reader.skipBytes(4);
    // Читается целое число из следующих четырех байт
    int type = reader.readInt();
    reader.setPosition(0);
    return type == 1886547818;
  }
  
  /**
   * 	Этот метод читает данные геометрии из потока, извлекает координаты вершин и текстурные координаты и создаёт объект Geometry.
   * 	Индексы хранятся в битовом потоке (BitReader) в виде разностей.
   */
  private static Projection.Mesh readGeometry(ParsableByteArray reader) 
  {
	// Считывается количество координат (как целое число)
    int coordinateCount = reader.readInt();
    if(coordinateCount >= 0 && coordinateCount <= 10000) 
    {
    	// Создаётся массив координат
      float[] coordinates = new float[coordinateCount];
      
      // В цикле от 0 до count - 1 считываются координаты (float)
      for (int index = 0; index < coordinateCount; ++index) 
      {
        coordinates[index] = reader.readFloat();
      }

      // Считывается количество вершин (целое число)
      int vertexCount = reader.readInt();
      
      // Проверка на максимально допустимое количество равное 32000
      if(vertexCount < 0 || vertexCount > '\u7d00') 
      {
        return null;
      } 
      else 
      {
    	// Входной параметр для определения количества бит на индекс
        int doubledCount = 2 * coordinateCount;
        
        // Используются натуральные логарифмы для вычисления числа бит
        int bitCount = (int) Math.ceil(Math.log((double) doubledCount) / Math.log(2.0D));
        
        // Создание экземпляра класса BitReader для битового потока
        ParsableBitArray bits = new ParsableBitArray(reader.getData());
        
        // Установка позиции чтения в битовом потоке в соответствии с текущей позицией в байтовом потоке
        bits.setPosition(reader.getPosition() * 8);
        
        // Создание массива для хранения вершин, по пять значений на каждую вершину
        float[] vertices = new float[vertexCount * 5];
        int[] previousIndices = new int[5];
        int vertexOffset = 0;

        // Происходит обработка каждой вершины
        for (int vertex = 0; vertex < vertexCount; ++vertex) 
        {
        	// Цикл проходит по каждому из пяти компонентов вершины
          for (int component = 0; component < 5; ++component) 
          {
        	// Сумма предыдущего индекса и декодированной разности из битового потока
            int coordinateIndex = previousIndices[component] + decodeZigZag(bits.readBits(bitCount));
            
            // Проверка на валидность
            if(coordinateIndex >= coordinateCount || coordinateIndex < 0) 
            {
              return null;
            }
            // Если все ок, копируется значение координаты по индексу
            vertices[vertexOffset] = coordinates[coordinateIndex];
            previousIndices[component] = coordinateIndex;
            ++vertexOffset;
          }
        }

        // Выравнивает позицию битового потока до границы байта
        bits.setPosition(bits.getPosition() + 7 & -8);
        
        // Считывает кол-во частей меш-сети
        int partCount = bits.readBits(32);
        // Каждая часть занимает не менее 48 бит (тип, параметр и количество индексов)
        if(partCount < 0 || partCount > ((long) reader.getData().length * 8L - bits.getPosition()) / 48L) 
        {
          return null;
        }
        Projection.SubMesh[] parts = new Projection.SubMesh[partCount];

        // Далее следует цикл, обрабатывающий каждую часть меш-сети
        for (int part = 0; part < partCount; ++part) 
        {
        	// Считывает тип части меш-сети
          int type = bits.readBits(8);
          // Считывает дополнительный 8-битный параметр части
          int extra = bits.readBits(8);
          // Считывает кол-во индексов (вершин) в меш-сети
          int indexCount = bits.readBits(32);
          if(indexCount < 0 || indexCount > 128000) 
          {
            return null;
          }

          // Высчитывается битовая длина индекса как битовая длина от count * 2 (например, 2 * 2 = 4, log2(4) = 2)
          bitCount = (int) Math.ceil(Math.log((double) (vertexCount * 2)) / Math.log(2.0D));
          float[] positions = new float[3 * indexCount];
          float[] textureCoords = new float[2 * indexCount];
          int vertexIndex = 0;

          for (int index = 0; index < indexCount; ++index) 
          {
            vertexIndex += decodeZigZag(bits.readBits(bitCount));
            if(vertexIndex >= 0 && vertexIndex < vertexCount) 
            {
              positions[3 * index] = vertices[vertexIndex * 5];
              positions[1 + 3 * index] = vertices[1 + vertexIndex * 5];
              positions[2 + 3 * index] = vertices[2 + vertexIndex * 5];
              textureCoords[2 * index] = vertices[3 + vertexIndex * 5];
              textureCoords[1 + 2 * index] = vertices[4 + vertexIndex * 5];
            } 
            else 
            {
              return null;
            }
          }

          parts[part] = new Projection.SubMesh(type, positions, textureCoords, extra);
        }

        return new Projection.Mesh(parts);
      }
    } 
    else 
    {
      return null;
    }
  }
  
  /**
   * 	Этот метод читает данные из потока и преобразует их в список геометрий
   */
  private static ArrayList<Projection.Mesh> readPayload(ParsableByteArray reader) 
  {
	if(reader.readUnsignedByte() != 0) 
    {
      return null;
    } 
    else 
    {
      reader.skipBytes(7);
      int encoding = reader.readInt();
      
      // Обрабатываются сценарии в зависимости от значения этого числа (1684433976 и 1918990112), которые указывают на способ хранения данных
      switch (encoding) 
      {
        case 1684433976:
          // Используется deflate-сжатие — поток сначала распаковывается, затем данные передаются методу readGeometries
          ParsableByteArray inflated = new ParsableByteArray();
          Inflater inflater = new Inflater(true);
          boolean inflatedOk = false;

          try 
          {
            inflatedOk = Util.inflate(reader, inflated, inflater);
          } 
          finally 
          {
            inflater.end();
          }
          
          if(inflatedOk) 
          {
            reader = inflated;
            break;
          }
          return null;
        case 1918990112:
          break;
        default:
          return null;
      }

      return readGeometries(reader);
    }
  }
  
  /**
   * 	Метод для поиска в заголовке определённого блока данных, который описывает меш-сети
   */
  private static ArrayList<Projection.Mesh> findMediaBox(ParsableByteArray reader) 
  {
    reader.skipBytes(8);
    int position = reader.getPosition();
    int limit = reader.limit();

    int boxEnd;
    for (; position < limit; position = boxEnd) 
    {
      boxEnd = position + reader.readInt();
      if(boxEnd <= position || boxEnd > limit) 
      {
        return null;
      }

      switch (reader.readInt()) 
      {
        case 1836279920:
        case 2037673328:
      	  // чтение ограничивается концом найденного блока, дальнейший парсинг продолжается внутри него
          reader.setLimit(boxEnd);
          return readPayload(reader);
        default:
          reader.setPosition(boxEnd);
      }
    }

    return null;
  }
  
  /**
   * 	Используется для чтения последовательных блоков, где каждая секция начинается с её размера и типа
   */
  private static ArrayList<Projection.Mesh> readGeometries(ParsableByteArray reader) 
  {
    ArrayList list = new ArrayList();
    int position = reader.getPosition();
    int limit = reader.limit();

    int boxEnd;
    for (; position < limit; position = boxEnd) 
    {
      boxEnd = position + reader.readInt();
      if(boxEnd <= position || boxEnd > limit) 
      {
        return null;
      }

      switch (reader.readInt()) 
      {
        case 1835365224:
          Projection.Mesh geometry = readGeometry(reader);
          if(geometry == null) 
          {
            return null;
          }

          list.add(geometry);
          // после чтения геометрии переход к следующему блоку
        default:
          reader.setPosition(boxEnd);
          break;
      }
    }

    return list;
  }
  
  /**
   * 	Вспомогательный метод
   * 	Зигзагное кодирование — это способ конвертации отрицательных и положительных целых чисел в беззнаковые для более эффективного сжатия (например, используется в алгоритмах типа Protocol Buffers и т.п.)
   */
  private static int decodeZigZag(int value) 
  {
	// ~ это побитовое отрицание, целиком "инвертирует" все биты
    return (value & 1) == 1 ? ~(value >> 1) : value >> 1;
  }
}

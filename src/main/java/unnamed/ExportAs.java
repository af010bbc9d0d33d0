/*
 * Immutable value holding one optional string, written to and read from JSON under the field
 * export_as by the nested serializer's singleton. toString gives compact JSON and toPrettyJson the
 * formatted form, both through that serializer. Equality and hashing depend only on the string.
 */
package unnamed;

import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;

/**
 * Структура предназначена для сохранения и передачи данных в формате JSON
 */
public class ExportAs 
{
	/**
	 * Поле хранит строку, представляющую значение какого-то экспортированного параметра
	 */
	protected final String exportAs;
	
	public ExportAs(String exportAs)
	{
		this.exportAs = exportAs;
	}

	public ExportAs() 
	{
		this(null);
	}

	@Override
	public boolean equals(Object o)
	{
		if(o == this) return true;
		if(o == null) return false;
		// Requires the exact same runtime class, so a subclass instance never equals a base
		// instance, even with the same string.
		if(o.getClass().equals(getClass())) 
		{
			ExportAs other = (ExportAs) o;
			
			// The reference check covers two nulls; otherwise equals runs only on a non-null
			// string.
			return ((this.exportAs == other.exportAs) ||
					((this.exportAs != null) && this.exportAs.equals(other.exportAs)));
		} 
		else 
		{
			return false;
		}
	}
	
	public String toPrettyJson()
	{
		return ExportAsSerializer.INSTANCE.serialize(this, true);
	}
	
	@Override
	public int hashCode()
	{
		return Arrays.hashCode(new Object[] { this.exportAs });
	}
	
	@Override
	public String toString() 
	{
		return ExportAsSerializer.INSTANCE.serialize(this, false);
	}
	
	/**
	 * 	Класс реализует методы для работы с JSON - чтение и запись
	 */
	static class ExportAsSerializer extends FlaggedCodec<ExportAs> 
	{
      public static final ExportAsSerializer INSTANCE = new ExportAsSerializer();

      @Override
      public ExportAs readWithFlag(JsonParser parser, boolean collapsed) throws IOException, JsonParseException 
      {
        String exportAs = null;
        String tag = null;
        // When not collapsed, this method consumes the object start itself and reads an optional
        // tag; when collapsed it begins directly at the fields.
        if(!collapsed) 
        {
          StoneSerializer.expectStartObject(parser);
          tag = CompositeSerializer.readTag(parser);
        }

        if(tag != null) 
        {
          // This type has no subtypes, so any tag that is present is rejected.
          throw new JsonParseException(parser, "No subtype found that matches tag: \"" + tag + "\"");
        } 
        else 
        {
          // Unknown fields are skipped, so extra keys do not break parsing; a repeated export_as
          // field keeps the last value.
          while(parser.getCurrentToken() == JsonToken.FIELD_NAME) 
          {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("export_as".equals(field)) 
            {
              exportAs = (String)StoneSerializers.nullable(StoneSerializers.string()).deserialize(parser);
            } 
            else 
            {
              StoneSerializer.skipValue(parser);
            }
          }

          ExportAs result = new ExportAs(exportAs);
          if (!collapsed) {
            StoneSerializer.expectEndObject(parser);
          }

          StoneDeserializerLogger.log(result, result.toPrettyJson());
          return result;
        }
      }

      @Override
      public void writeWithFlag(ExportAs value, JsonGenerator generator, boolean collapsed) throws IOException, JsonGenerationException 
      {
        if(!collapsed) 
        {
          generator.writeStartObject();
        }

        // A null value writes no field at all, and that reads back as null because readWithFlag
        // starts from null.
        if(value.exportAs != null) 
        {
          generator.writeFieldName("export_as");
          StoneSerializers.nullable(StoneSerializers.string()).serialize(value.exportAs, generator);
        }

        if(!collapsed) 
        {
          generator.writeEndObject();
        }

      }
    }

}

/*
 * Immutable holder for a single boolean set once at construction.
 */
package unnamed;

public class FlagHolder 
{
	public FlagHolder(final boolean in_value)	
    {
		value = in_value;
	}
	public final boolean value;
}

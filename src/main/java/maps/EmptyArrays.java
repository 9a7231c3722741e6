package maps;

/**
* Shared empty int array.
*/
public abstract class EmptyArrays
{
	public static final int[] EMPTY_INTS = {};
}

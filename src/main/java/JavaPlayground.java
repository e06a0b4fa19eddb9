/**
 * Forwards the first command-line argument, or null if none is given, to
 * Playground.Companion.main.
 */
public class JavaPlayground
{
	public static void main(String[] args)
	{
		Playground.Companion.main(args.length >= 1 ? args[0] : null);
	}
}

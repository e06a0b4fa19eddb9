/*
 * Entry point that ignores its arguments and runs TestSum.Companion.main.
 */
import tests.sum.TestSum;

public class Test
{
	public static void main(String[] args)
	{
		TestSum.Companion.main();
	}
}

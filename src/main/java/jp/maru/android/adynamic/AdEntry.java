package jp.maru.android.adynamic;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * <p>Helper class, that contains information about ads.
 * The main use case is updating it based on data fetched
 * from the ad configuration's host.</p>
 * <p>Overrides standard <code>Object.equals(Object)</code>
 * method by comparing the ad entries - regardless of their
 * weight - according to their type as well as possible
 * initialization parameters.
 * @see Object#equals(Object)
 */
public final class	AdEntry
{
	private String		name;
	private int			weight;
	private String[]	params;

	/**
	 * Constructs a new instance using a single line from
	 * ad configuration input.
	 * @param definition - Definition line.
	 * @see AdEntry#name
	 * @see AdEntry#weight
	 * @see AdEntry#params
	 */
	public AdEntry(String definition)
	{
		super();
		// A line reads: name, integer weight, then parameters, split on spaces or tabs. For
		// example, "nend 3 abc 123" gives weight 3 and params {"abc", "123"}.
		StringTokenizer st = new StringTokenizer(definition, " \t");

		// Fewer than two tokens throws NoSuchElementException. A non-integer weight throws
		// NumberFormatException.
		this.name = st.nextToken();
		this.weight = Integer.parseInt(st.nextToken());
		this.params = new String[st.countTokens()];

		int i = 0;
		while (st.hasMoreTokens())
			this.params[i++] = st.nextToken().trim();
	}

	/**
	 * Gets the name of the ad type.
	 * @return Ad type.
	 * @see AdEntry#name
	 */
	public final String getName()
	{
		return this.name;
	}
	/**
	 * Gets the selection weight of the ad.
	 * @return Ad selection weight.
	 * @see AdEntry#weight
	 */
	public final int getWeight()
	{
		return this.weight;
	}
	/**
	 * Gets the initialization parameters (from server, naturally).
	 * @return Initialization parameters. 
	 * @see AdEntry#params
	 */
	public final String[] getParams()
	{
		return this.params;
	}

	/*
	 * (non-Javadoc)
	 * Overrides <code>equals</code> in Object.
	 * @return Boolean value to suggest whether the ad entries
	 * are equal or not. Unlike <code>Object.equals(Object)</code>,
	 * the criteria for equality in this implementation is not
	 * memory address but type of ad and initialization parameters.
	 * @see Object#equals(Object)
	 */
	@Override
	public final boolean equals(Object o)
	{
		if (o == null)
			return false;
		else if (super.equals(o))
			return true;
		else if (o instanceof AdEntry)
		{
			AdEntry ae = (AdEntry)o;
			if (this.name.equalsIgnoreCase(ae.name) &&
				Arrays.equals(this.params, ae.params))
				return true;
		}

		return false;
	}
}

package jp.maru.android.adynamic;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.TimerTask;

/**
 * Runs on the Timer thread. It rebuilds owner.entries from the fetched lines and posts a switch
 * only when the chosen entry changed.
 */
final class ConfigFetchTask extends TimerTask
{
	final AdRotator owner;

	/**
	 * Constructor for the class.
	 * @param owner Owner object, whose ad list and current ad entry
	 * are updated.
	 */
	ConfigFetchTask(AdRotator owner)
	{
		super();
		this.owner = owner;
	}

	/* (非 Javadoc)
	 * Overrides <code>run</code> in TimerTask.
	 * @see java.util.TimerTask#run()
	 */
	@Override
	public final void run()
	{
		// 300000 ms = 5 minutes until the next fetch. It becomes 20000 ms = 20 s after any
		// exception.
		long delay = 300000;
		HttpURLConnection conn = null;
		try
		{
			conn = (HttpURLConnection)new URL(AdRotator.providerUrl).openConnection();
			// The return still runs finally, so a non-OK response is retried after five minutes.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return;

			byte[] buffer = new byte[512];
			InputStream s = conn.getInputStream();
			// The whole body is read, 512 bytes at a time. An empty body gives no entry, so get(0)
			// below throws, taking the 20 s path.
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int len; (len = s.read(buffer)) != -1; )
				body.write(buffer, 0, len);
			s.close();

			StringTokenizer t = new StringTokenizer(body.toString(), "\n\r");
			int tw = 0;
			// Unknown names and lines with too few parameters are skipped. A line AdEntry cannot
			// parse throws and ends this fetch. The rotator is locked while the list is rebuilt, as
			// onAdFailed reads it on the UI thread.
			synchronized (owner)
			{
				owner.entries.clear();
				while (t.hasMoreTokens())
				{
					AdEntry e = new AdEntry(t.nextToken());
					String n = e.getName().toLowerCase();
					int required = requiredParamCount(n);
					if (required >= 0 && e.getParams().length >= required)
					{
						owner.entries.add(e);
						tw += e.getWeight();
					}
				}
			}

			// select an ad from the newly received ads
			AdEntry newAd = null;
			// Weighted pick. Weights 2 and 3 give tw 5: rnd 0–1 picks the first entry and 2–4 the
			// second.
			if (tw > 0)
			{
				int rnd = new Random().nextInt(tw);
				int matchAtLeast = 0;
				for (Iterator i = owner.entries.iterator(); i.hasNext(); )
				{
					AdEntry e = (AdEntry)i.next();
					if (matchAtLeast <= rnd)
					{
						matchAtLeast += e.getWeight();
						if (rnd < matchAtLeast)
						{
							newAd = e;
							break;
						}
					}
				}
			}
			// If every line was skipped, get(0) throws and the 20 s retry follows.
			if (newAd == null)
				// no ad selected, choose the first ad...
				newAd = (AdEntry)owner.entries.get(0);

			// skip ad-loading if the new one equals to the old one
			if (newAd.equals(owner.currentEntry))
				return;

			owner.currentEntry = newAd;
			// Adapters are built on the handler's thread, never on this Timer thread.
			owner.handler.post(owner.switchTask);
		}
		catch (Exception e)
		{
			// retry sooner after a failure
			delay = 20000;
		}
		finally
		{
			if (conn != null)
				conn.disconnect();
			// Clearing the reference to this task lets armRetry schedule the next one. The lock
			// keeps pause from clearing the new task before it is scheduled.
			synchronized (owner)
			{
				owner.cancelRetry();
				if (owner.started && owner.armRetry())
					owner.timer.schedule(owner.retryTask, delay);
			}
		}
	}

	/**
	 * Gets the number of initialization parameters an ad type needs.
	 * @param n Lower-case ad type name.
	 * @return Number of parameters, or -1 if the ad type is unknown.
	 */
	private static int requiredParamCount(String n)
	{
		if (n.equals("admaker"))
			return 3;
		if (n.equals("mediba") || n.equals("imobile") || n.equals("nend"))
			return 2;
		if (n.equals("admob") || n.equals("adlantis") ||
			n.equals("maad") || n.equals("inmobi") ||
			n.equals("medibaad") || n.equals("amoad"))
			return 1;
		return -1;
	}
}

/*
 * Acts as both the retained scope and the model scope for a view model, holding a set and a closed
 * flag. close must run on the main thread, sets the flag, and then checks the set.
 */
package app.viewmodel.hilt;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import lifecyclescope.ModelScope;
import lifecyclescope.RetainedScope;
import threading.ThreadChecks;

public final class CloseableRegistry implements RetainedScope, ModelScope
{
	private final Set closeables = new HashSet();

	private boolean isClosed = false;

	public void close()
	{
		ThreadChecks.ensureMainThread();
		// The flag is set before the set is examined, so it stays true even if the branch below
		// throws.
		this.isClosed = true;
		Iterator iterator = this.closeables.iterator();

		// A registered entry is not expected here; fail if one exists
		if(iterator.hasNext())
		{
			android.support.v4.media.session.b_2.a(iterator.next());
			throw null;
		}
	}
}

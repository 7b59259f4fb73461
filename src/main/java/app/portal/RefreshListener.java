/*
 * One no-argument callback, onRefresh, with nothing returned.
 */
package app.portal;

public interface RefreshListener
{

    void onRefresh();

}

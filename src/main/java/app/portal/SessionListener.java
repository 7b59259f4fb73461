/*
 * One callback that receives a single string and returns nothing.
 */
package app.portal;

public interface SessionListener
{
    void onSessionChanged( String method );
}

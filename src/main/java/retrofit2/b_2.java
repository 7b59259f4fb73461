/*
 * Cloneable interface whose methods include one returning an okhttp3 Request, cancel, and a clone
 * typed as b_2.
 */
package retrofit2;

import java.io.IOException;

import okhttp3.Request;

public interface b_2 extends Cloneable {
    Request b();

    void cancel();

    boolean e();

    x_2 a() throws IOException;

    void v(d_2 callback);

    b_2 clone();
}

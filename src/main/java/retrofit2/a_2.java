/*
 * Picks fixed converters by type. Method c returns the pass-through request converter when the raw
 * type is RequestBody or a subtype. Method d returns a ResponseBody, Void or Unit converter, and
 * otherwise returns null. Each converter is a stateless singleton in its field a, and its
 * a(Object) casts the value and forwards it to b. The flag a permanently turns off the Unit check
 * once comparing against Unit throws NoClassDefFoundError.
 */
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import http.StreamingResponse;
import kotlin.Unit;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

final class a_2 extends retrofit2.f_2.a_2
{
	/**
	 * Starts true and only ever becomes false, so the Unit branch in d can stop being tried but
	 * never resumes.
	 */
	private boolean a = true;

	@Override
	public retrofit2.f_2 c(
		Type type,
		Annotation[] annotations,
		Annotation[] methodAnnotations,
		y_2 retrofit)
	{
		Class<?> rawType = c0_2.h(type);

		if(RequestBody.class.isAssignableFrom(rawType))
		{
			// Inside a_2, b_2 resolves to the nested class below and not to the package-level b_2
			// interface.
			return b_2.a;
		}

		return null;
	}

	@Override
	public retrofit2.f_2 d(Type type, Annotation[] annotations, y_2 retrofit)
	{
		// This is an identity comparison, so only ResponseBody itself matches, not its subclasses,
		// unlike the isAssignableFrom check in c.
		if(type == ResponseBody.class)
		{
			// The choice between the two ResponseBody converters depends only on what c0_2.l
			// reports for StreamingResponse among the annotations.
			return c0_2.l(annotations, StreamingResponse.class)
				? c_2.a
				: a_3.a;
		}

		if(type == Void.class)
		{
			// Here f_2 is the nested converter class, which shadows the package-level
			// retrofit2.f_2 type.
			return f_2.a;
		}

		if(a)
		{
			try
			{
				if(type == Unit.class)
				{
					return e_2.a;
				}
			}
			catch(NoClassDefFoundError e)
			{
				// After this, later calls skip the Unit comparison entirely, so the missing class
				// raises the error at most once per instance.
				a = false;
			}
		}

		return null;
	}

	static final class c_2 implements retrofit2.f_2
	{
		static final c_2 a = new c_2();

		/**
		 * Returns the same body without reading or closing it, so the caller still owns it.
		 */
		public ResponseBody b(ResponseBody value)
		{
			return value;
		}

		@Override
		public Object a(Object value)
		{
			return b((ResponseBody) value);
		}
	}

	static final class a_3 implements retrofit2.f_2
	{
		static final a_3 a = new a_3();

		public ResponseBody b(ResponseBody value)
		{
			try
			{
				return c0_2.a(value);
			}
			finally
			{
				// close runs in finally, so the original body is released whether c0_2.a returns
				// or throws.
				value.close();
			}
		}

		@Override
		public Object a(Object value)
		{
			return b((ResponseBody) value);
		}
	}

	static final class f_2 implements retrofit2.f_2
	{
		static final f_2 a = new f_2();

		public Void b(ResponseBody value)
		{
			// The body is closed without being read, and null is the only result.
			value.close();
			return null;
		}

		@Override
		public Object a(Object value)
		{
			return b((ResponseBody) value);
		}
	}

	static final class e_2 implements retrofit2.f_2
	{
		static final e_2 a = new e_2();

		public Unit b(ResponseBody value)
		{
			// The body is closed without being read, and every call yields the shared
			// Unit.INSTANCE.
			value.close();
			return Unit.INSTANCE;
		}

		@Override
		public Object a(Object value)
		{
			return b((ResponseBody) value);
		}
	}

	static final class b_2 implements retrofit2.f_2
	{
		static final b_2 a = new b_2();

		public RequestBody b(RequestBody value)
		{
			return value;
		}

		@Override
		public Object a(Object value)
		{
			return b((RequestBody) value);
		}
	}

	static final class d_2 implements retrofit2.f_2 {
		static final d_2 a = new d_2();

		@Override
		public String a(Object value)
		{
			// Converts any value through toString, so a null value throws NullPointerException.
			return value.toString();
		}
	}
}

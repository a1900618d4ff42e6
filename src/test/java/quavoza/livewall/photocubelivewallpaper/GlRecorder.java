/*
 * Gives tests a GL10 built as a dynamic proxy, so drawing code's GL calls are logged as text
 * instead of run, to be matched later by prefix.
 */
package quavoza.livewall.photocubelivewallpaper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** A GL10 that draws nothing and records each call as "name arg arg ...". */
class GlRecorder {
    final List<String> calls = new ArrayList<>();
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> {
                StringBuilder call = new StringBuilder(method.getName());
                // Calls without arguments arrive with args null. Arguments print through toString,
                // so floats appear as, for example, 0.0026.
                for (Object arg : args == null ? new Object[0] : args) {
                    call.append(' ').append(arg);
                }
                calls.add(call.toString());
                return null;
            });

    long count(String prefix) {
        return calls.stream().filter(c -> c.startsWith(prefix)).count();
    }
}

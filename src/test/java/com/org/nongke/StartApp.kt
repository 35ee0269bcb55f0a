package com.org.nongke

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.org.nongke.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * "Start the app" headlessly: starts the backend stand-in, launches the manifest's launcher activity
 * (or -Dactivity=...), follows the screens it routes to, prints each one's views and texts and writes a PNG.
 * Not part of `mvn test` (excluded in the pom):  mvn -q test -Dtest=StartApp [-Dactivity=<class>]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // The port comes from -Dport; Integer.getInteger falls back to 8866 when the property is
        // missing or not a number.
        StubServer.start(Integer.getInteger("port", 8866))
        val ctx = RuntimeEnvironment.getApplication()
        // A non-blank -Dactivity wins; otherwise the manifest's launcher component is used, and
        // with neither the run fails at once.
        val name = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?: ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.component?.className
            ?: error("no launcher activity in the manifest")
        var intent: Intent? = Intent(ctx, Class.forName(name))
        var screens = 0
        // screens++ is checked before it grows, so the values 0, 1 and 2 pass and at most three
        // screens are shown; a null intent ends the loop sooner.
        while (intent != null && screens++ < 3) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle(1500)
            println("=== started ${cls.name} (application ${ctx.javaClass.name})")
            dump(activity.window.decorView, 0)
            shoot(activity)
            intent = nextStarted(activity, 5000)
        }
    }

    /** Lets background answers arrive and the main looper run them. */
    private fun settle(millis: Long) {
        // With 50 ms sleeps, a 1500 ms settle idles the looper about 30 times; the final idle runs
        // whatever was posted during the last sleep.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
    }

    /** The next screen the activity starts by itself (a splash timer, a redirect), if any. */
    private fun nextStarted(activity: Activity, millis: Long): Intent? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun shoot(activity: Activity) {
        val root = activity.window.decorView
        // The qualifiers set a 360x640 dp screen at xhdpi (2x), about 720x1280 pixels for the
        // decor view; zero width or height would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot.dir", "target/screenshots"), activity.javaClass.simpleName + ".png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== screenshot ${out.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        // NO_ID and 0 name no resource; an id made at run time has no entry name, and the
        // exception that raises only leaves the id off.
        val id = if (v.id != View.NO_ID && v.id != 0) try { " #" + v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}

package com.draveno.patientportal

import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Stand-in for the Maps module of the device's Google Play services, which Robolectric lacks (the
 * map fragment then only says that the app won't run without them): maps that draw nothing, hold
 * their camera, markers and listeners, and answer SupportMapFragment.getMapAsync. The SDK reaches
 * the module through its creator, cached in a static field of play-services-maps 18.0.2 (zzca.zzc,
 * of the creator interface zzf); the marker's remote interface is zzx, whose methods go by the names
 * that version gives them. A test plays the user on the map with [tapInfoWindow].
 */
object GoogleMapsStandIn {

    /** A marker the app added: its options as given, then what it set on the marker. */
    class MapMarker(options: MarkerOptions) {
        var position: LatLng = options.position
        var title: String? = options.title
        /** The tag as the SDK hands it over, wrapped. */
        internal var tag: Any? = ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, null)
        internal lateinit var remote: Any
    }

    val markers = mutableListOf<MapMarker>()
    /** The marker whose info window is open, and the window the app's adapter drew for it. */
    var infoWindowMarker: MapMarker? = null
    var infoWindow: View? = null
    private val listeners = mutableMapOf<String, Any?>()
    private var camera = CameraPosition(LatLng(0.0, 0.0), 15f, 0f, 0f)
    private val main get() = Handler(Looper.getMainLooper())

    fun install() {
        markers.clear()
        listeners.clear()
        infoWindowMarker = null
        infoWindow = null
        camera = CameraPosition(LatLng(0.0, 0.0), 15f, 0f, 0f)
        val creator = Class.forName("com.google.android.gms.maps.internal.zzf")
        val field = Class.forName("com.google.android.gms.maps.internal.zzca").declaredFields.single { it.type == creator }
        field.isAccessible = true
        field.set(null, remote(creator) { m, _ ->
            when (m.returnType.simpleName) {
                "IMapFragmentDelegate" -> remote(m.returnType) { f, args -> mapFragment(f, args) }
                "int" -> 0
                else -> if (m.returnType == Void.TYPE) null else remote(m.returnType) { _, args -> ObjectWrapper.wrap<Any>(args?.toList() ?: emptyList<Any>()) }
            }
        })
    }

    /** Clicks the open info window, as the user's tap on it would. */
    fun tapInfoWindow() = call(listeners["setOnInfoWindowClickListener"], infoWindowMarker!!.remote)

    private fun mapFragment(m: Method, args: Array<Any?>?): Any? = when (m.name) {
        "onCreateView" -> ObjectWrapper.wrap(FrameLayout((ObjectWrapper.unwrap(args!![0] as IObjectWrapper) as LayoutInflater).context))
        "getMapAsync" -> { val map = googleMap(); main.post { call(args!![0], map) }; null }
        "isReady" -> true
        else -> null
    }

    private fun googleMap(): Any = remote(Class.forName("com.google.android.gms.maps.internal.IGoogleMapDelegate")) { m, args ->
        when {
            m.name == "getCameraPosition" -> camera
            m.name == "getProjection" -> remote(m.returnType) { p, a -> projection(p, a) }
            m.name == "getUiSettings" -> remote(m.returnType) { _, _ -> false }
            m.name == "addMarker" -> addMarker(args!![0] as MarkerOptions)
            m.name == "moveCamera" || m.name.startsWith("animateCamera") -> { moveCamera(args!![0] as IObjectWrapper); null }
            m.name.startsWith("setOn") || m.name == "setInfoWindowAdapter" -> { listeners[m.name] = args!![0]; null }
            m.name == "getMaxZoomLevel" -> 21f
            m.returnType == java.lang.Float.TYPE -> 2f
            m.returnType == java.lang.Boolean.TYPE -> false
            m.returnType == Integer.TYPE -> 0
            else -> null
        }
    }

    private fun projection(m: Method, args: Array<Any?>?): Any? = when (m.name) {
        "getVisibleRegion" -> LatLngBounds(LatLng(-85.0, -180.0), LatLng(85.0, 179.9)).let {
            VisibleRegion(it.southwest, LatLng(it.southwest.latitude, it.northeast.longitude),
                LatLng(it.northeast.latitude, it.southwest.longitude), it.northeast, it)
        }
        "toScreenLocation" -> ObjectWrapper.wrap(Point(0, 0))
        else -> camera.target
    }

    /**
     * A camera update is the factory call's arguments: a position and a zoom, or bounds, which the
     * camera fits (the zoom at which their larger span fills the map). The map settles at once.
     */
    private fun moveCamera(update: IObjectWrapper) {
        val args = ObjectWrapper.unwrap(update) as List<*>
        val bounds = args.filterIsInstance<LatLngBounds>().firstOrNull()
        camera = if (bounds != null) {
            val span = maxOf(bounds.northeast.latitude - bounds.southwest.latitude,
                bounds.northeast.longitude - bounds.southwest.longitude, 1e-6)
            CameraPosition(bounds.center, (Math.log(360 / span) / Math.log(2.0)).toFloat().coerceIn(2f, 21f), 0f, 0f)
        } else {
            CameraPosition(args.filterIsInstance<LatLng>().firstOrNull() ?: camera.target,
                args.filterIsInstance<Float>().firstOrNull() ?: camera.zoom, 0f, 0f)
        }
        main.post { call(listeners["setOnCameraIdleListener"]) }
    }

    private fun addMarker(options: MarkerOptions): Any {
        val marker = MapMarker(options)
        marker.remote = remote(Class.forName("com.google.android.gms.internal.maps.zzx")) { m, args ->
            when (m.name) {
                "zzg", "hashCode" -> System.identityHashCode(marker)
                "zzC", "equals" -> args!![0] === marker.remote
                "zzi" -> marker.position
                "zzu" -> { marker.position = args!![0] as LatLng; null }
                "zzh" -> marker.tag
                "zzx" -> { marker.tag = args!![0]; null }
                "zzl" -> marker.title
                "zzy" -> { marker.title = args!![0] as String?; null }
                "zzn" -> { markers.remove(marker); null }
                "zzB" -> { showInfoWindow(marker); null }
                "zzF" -> infoWindowMarker === marker
                "zzG" -> markers.contains(marker)
                "zzj", "toString" -> "marker ${marker.title}"
                else -> if (m.returnType == java.lang.Boolean.TYPE) false else if (m.returnType == java.lang.Float.TYPE) 0f else null
            }
        }
        markers.add(marker)
        return marker.remote
    }

    /** The window the app's info-window adapter gives for the marker (its contents, else its frame). */
    private fun showInfoWindow(marker: MapMarker) {
        infoWindowMarker = marker
        val adapter = listeners["setInfoWindowAdapter"] ?: return
        infoWindow = remoteMethods(adapter).firstNotNullOfOrNull {
            (it.invoke(adapter, marker.remote) as IObjectWrapper?)?.let { w -> ObjectWrapper.unwrap(w) as View? }
        }
    }

    /** Calls the one method of a listener the SDK handed to the map. */
    private fun call(listener: Any?, vararg args: Any?) {
        if (listener != null) remoteMethods(listener).single().invoke(listener, *args)
    }

    private fun remoteMethods(o: Any): List<Method> = generateSequence<Class<*>>(o.javaClass) { it.superclass }
        .flatMap { it.interfaces.asSequence() }
        .filter { it.name.startsWith("com.google.android.gms.maps.internal") }
        .flatMap { it.declaredMethods.asSequence() }
        .filter { it.name != "asBinder" }.toList()

    private fun remote(type: Class<*>, answer: (Method, Array<Any?>?) -> Any?): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            when {
                m.name == "asBinder" -> null
                m.declaringClass == Any::class.java && m.name == "hashCode" -> System.identityHashCode(proxy)
                m.declaringClass == Any::class.java && m.name == "equals" -> proxy === args!![0]
                m.declaringClass == Any::class.java -> type.simpleName
                else -> answer(m, args)
            }
        }
}

/*
 * Assembles the networking stack: a Gson with the app's custom adapters, an OkHttp client carrying
 * the session and host interceptors, a Retrofit on that client, and the PatientPortalApi built
 * from it. createGson and createOkHttpClient feed createRetrofit, whose result feeds
 * createPatientApi. createGoogleApi builds its own client and Retrofit and shares only the Gson.
 */
package app.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.draveno.patientportal.core.customserializer.CustomAddMedicationSerializer
import com.draveno.patientportal.core.customserializer.CustomAllergiesDeserializer
import com.draveno.patientportal.core.customserializer.CustomCreateAllergySerializer
import com.draveno.patientportal.core.customserializer.CustomCurrentAllergySerializer
import com.draveno.patientportal.core.customserializer.CustomDosageSerializer
import com.draveno.patientportal.core.customserializer.CustomFamilyHistoryDeserializer
import com.draveno.patientportal.core.customserializer.CustomLabAndTestResultsDeserializer
import com.draveno.patientportal.core.customserializer.CustomRedirectUrlsDeserializer
import com.draveno.patientportal.core.customserializer.CustomSearchAllergiesResultsDeserializer
import com.draveno.patientportal.core.customserializer.SerializableAsNullConverter
import com.draveno.patientportal.core.model.allergies.CreateAllergyEntity
import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity
import com.draveno.patientportal.core.model.allergies.PatientAllergiesEntity
import com.draveno.patientportal.core.model.allergies.SearchAllergiesResults
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryEntity
import com.draveno.patientportal.core.model.labresults.RedirectUrls
import com.draveno.patientportal.core.model.labresults.TestResultListEntity
import com.draveno.patientportal.core.model.medication.addmedication.AddMedicationEntity
import com.draveno.patientportal.core.model.medication.addmedication.MedicationDosagesResults
import com.draveno.patientportal.features.chime.data.JoinMeetingResponseDeserializer
import chime.meeting.JoinMeetingResponse
import com.dranora.nano.retrofit.NanoConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit
import web.UserAgentInterceptor

object NetworkModule {

    fun createPatientApi(retrofit: Retrofit): PatientPortalApi {
        // Retrofit builds a proxy whose calls run on this Retrofit's client, so when it comes from
        // createRetrofit they pass through both interceptors.
        return retrofit.create(PatientPortalApi::class.java)
    }

    fun createGoogleApi(gson: Gson, context: Context): GoogleApi {
        // This is a separate client without ApiHostManager, so these requests stay on the maps
        // host instead of being redirected. The setting googlemaps.url (a system property) points
        // them at another host, such as the stand-in of stubs/googlemaps; the maps host is the default.
        val httpClient = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

        // Converter factories are tried in the order added, so Nano takes the types it supports
        // first, scalars then take strings and primitives, and Gson, which accepts any type, must
        // stay last.
        val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("googlemaps.url", "https://maps.googleapis.com"))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NanoConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

        return retrofit.create(GoogleApi::class.java)
    }

    fun createRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // The base URL only gives Retrofit a valid root. Once a host is set, ApiHostManager
        // replaces its scheme, host and port on every request, so interface paths resolve against
        // "/" and reach the configured host; without a host the request keeps this base.
        // Converters follow the same order and reason as in createGoogleApi.
        return Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NanoConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }

    fun createOkHttpClient(context: Context, sessionInterceptor: UserAgentInterceptor): OkHttpClient {
        // Application interceptors run in the order added, so the session interceptor sees the
        // request first and ApiHostManager rewrites the URL last, just before it goes out.
        // ApiHostManager is a singleton, so every client built here shares its host.
        val okHttp = OkHttpClient.Builder()
                .addInterceptor(sessionInterceptor)
                .addInterceptor(ApiHostManager)
        // Connect and read each time out after 30 seconds; write and call timeouts stay at
        // OkHttp's defaults.
        okHttp.connectTimeout(30, TimeUnit.SECONDS)
        okHttp.readTimeout(30, TimeUnit.SECONDS)

        return okHttp.build()
    }

    fun createGson(): Gson {
        // Only fields marked @Expose are read or written, so a new model field without that
        // annotation is silently left out of the JSON. Dates use this pattern, with milliseconds
        // and an RFC 822 zone such as +0000. Each listed type is read or written by the adapter
        // registered for it.
        return GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(MedicationDosagesResults::class.java, CustomDosageSerializer())
                .registerTypeAdapter(AddMedicationEntity::class.java, CustomAddMedicationSerializer())
                .registerTypeAdapter(FamilyHistoryEntity::class.java, CustomFamilyHistoryDeserializer())
                .registerTypeAdapter(PatientAllergiesEntity::class.java, CustomAllergiesDeserializer())
                .registerTypeAdapter(SearchAllergiesResults::class.java, CustomSearchAllergiesResultsDeserializer())
                .registerTypeAdapter(CurrentAllergyEntity::class.java, CustomCurrentAllergySerializer())
                .registerTypeAdapter(CreateAllergyEntity::class.java, CustomCreateAllergySerializer())
                .registerTypeAdapter(TestResultListEntity::class.java, CustomLabAndTestResultsDeserializer())
                .registerTypeAdapter(RedirectUrls::class.java, CustomRedirectUrlsDeserializer())
                .registerTypeAdapter(JoinMeetingResponse::class.java, JoinMeetingResponseDeserializer())
                .registerTypeAdapterFactory(SerializableAsNullConverter())
                .create()
    }
}

package com.draveno.patientportal.features.labandtestsresults

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.activities.WebViewActivity
import com.draveno.patientportal.core.adapters.SimpleListAdapter
import com.draveno.patientportal.core.interfaces.listeners.SimpleListListener
import com.draveno.patientportal.core.model.labresults.RedirectUrlEntity
import dagger.hilt.android.AndroidEntryPoint
import app.education.ItemsContract
import javax.inject.Inject

/**
 * An activity that shows a list of items.
 * The items to show are passed as an [ArrayList] in the launch intent extras
 * under the key arrayOfUrlsToLoad; a selected item is opened in [WebViewActivity].
 */
@AndroidEntryPoint
class SimpleListActivity : SimpleListActivityBase(), BaseView, SimpleListListener {

    private lateinit var container: ConstraintLayout
    private lateinit var adapter: SimpleListAdapter
    private lateinit var simpleList: RecyclerView

    @Inject
    lateinit var presenter: ItemsContract


    override fun getContainerView(): View {
        return container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_list)
        applyActionBar("Patient Education", true)
        container = findViewById(R.id.container)
        // The view is attached before setItems so the presenter has a view while loading; onResume
        // attaches it again.
        presenter.attachView(this)
        // A missing extra becomes an empty list, so the screen shows no rows rather than failing.
        val urls = intent.extras?.getParcelableArrayList<Parcelable>("arrayOfUrlsToLoad")

        presenter.setItems(urls ?: arrayListOf())
        simpleList = findViewById(R.id.simple_list)
        // Built after setItems so the adapter receives the items derived from the URLs.
        adapter = SimpleListAdapter(presenter.getItems().filterIsInstance<RedirectUrlEntity>())
        simpleList.layoutManager = LinearLayoutManager(this)
        simpleList.adapter = adapter
    }

    override fun onPause() {
        // Paired with onResume: while paused there is no view and no listener, so selections are
        // not delivered.
        presenter.detachView()
        adapter.removeListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        adapter.addListener(this)
    }

    override fun showError(message: String) {
        showDefaultSnackbar(container, message)
    }

    override fun showRetryAlert() {
    }

    override fun stopLoading() {
    }

    /**
     * WebViewActivity reads the address from the "urlToLoad" extra.
     */
    override fun onItemSelected(url: String) {
        startActivity(
            Intent(
                this,
                WebViewActivity::class.java
            ).apply { putExtras(Bundle().apply { putString("urlToLoad", url) }) }
        )
    }
}

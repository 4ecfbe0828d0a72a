/*
 * Hosts ElreVanContactListFragment in the base container and passes it the activity's extras as
 * its arguments. When the activity is recreated, it reuses the fragment the manager restored
 * instead of adding a second one. It forwards activity results to that fragment, shows a titled
 * action bar with an up arrow, and finishes when the arrow is tapped.
 */
package com.talvavan.elrevan.lib.system.ui.activity.home

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.talvavan.elrevan.lib.system.ui.fragment.ElreVanContactListFragment
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fast.databinding.BaseContainerBinding
import oms.mmc.fortunetelling.fate.elrevan2014.library.R

class ElreVanContactActivity : BaseFastActivity<BaseContainerBinding>() {

    private var contentFragment: Fragment? = null

    override fun initView() {
        // The lookup tag is the class simple name, matching the tag given in add below. Changing
        // either one alone would make a recreated activity stack a duplicate fragment.
        val restored = supportFragmentManager.findFragmentByTag(ElreVanContactListFragment::class.java.simpleName)
        if (restored != null) {
            this.contentFragment = restored
            return
        }
        val contentFragment = ElreVanContactListFragment().also {
            // When the activity was started without extras, an empty bundle is used so the
            // fragment never gets null arguments.
            it.arguments = intent.extras ?: Bundle()
        }
        this.contentFragment = contentFragment
        supportFragmentManager.beginTransaction()
            .add(R.id.base_container, contentFragment, contentFragment.javaClass.simpleName)
            .commit()
    }

    override fun createViewBinding(): BaseContainerBinding {
        return BaseContainerBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded by hand so that the fragment receives results for requests started
        // through the activity.
        contentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.elrevan_contact_list_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // This is the up arrow enabled in onCreate. It simply finishes the activity instead of
            // navigating to a parent.
            item.getItemId() == android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}

/*
 * Holds the menu item Bundles and the title that MenuDialog observes, shared per activity.
 */
package net.lorrefen.freenovel.app.web

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MenuViewModel : ViewModel() {

    var menuItems = MutableLiveData<List<Bundle>>()

    var title = MutableLiveData<String>()

}

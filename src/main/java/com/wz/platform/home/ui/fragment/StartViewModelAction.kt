/*
 * Suspends while the fragment's view model loads the life card.
 */
package com.wz.platform.home.ui.fragment

private suspend fun startViewModel(fragment: HomeElreVanContentFragment) = HomeElreVanContentFragment.viewModelOf(fragment).loadLifeCard()

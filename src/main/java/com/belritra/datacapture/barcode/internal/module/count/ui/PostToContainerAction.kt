/*
 * A Runnable that runs its block on the container it was built with. The container is fixed at
 * construction, so an action that is already posted keeps its container.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.view.ViewGroup

/**
 * What postToContainer posts: runs the block on the container once the main thread gets to it.
 */
internal class PostToContainerAction(
    private val container: ViewGroup,
    handler: BarcodeCountGuidanceHandler,
    private val block: (ViewGroup) -> Unit
) : Runnable {

    /**
     * Runs the block on whatever thread runs this Runnable.
     */
    override fun run() {
        block(container)
    }
}

/*
 * JUnit calls testRunStarted once before any test runs, so every test class in the run finds the
 * backend already started.
 */
package com.peltefen.chatanimesfans

import com.peltefen.chatanimesfans.backend.Backend
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Starts the backend stand-in (stubs/backend) once for the whole test run, outside Robolectric's
 * sandboxes, before the first test; surefire registers it as a listener.
 */
class BackendNoTeste : RunListener() {
    override fun testRunStarted(description: Description?) {
        Backend.start()
    }
}

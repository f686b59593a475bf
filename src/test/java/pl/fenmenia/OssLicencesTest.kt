package pl.fenmenia

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend

/** The profile's footer and its open source licences, from the manifest and the app's aboutlibraries data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OssLicencesTest {

    @Test
    fun footerShowsTheManifestsVersionAndTheLicencesListTheShippedLibrariesWithTheirTexts() {
        StandInBackend().use { backend ->
            val session = openProfile(backend)
            // The version name, then the version code in brackets; a failure message carries the
            // whole screen dump.
            assertTrue(session.screenText(), session.screenText().contains("text=\"1.0 (1)\""))

            // the list comes from the aboutlibraries data file; a tap shows the library's licence text
            session.perform("click:Open source licences")
            // The list fills in after the screen opens, so frames are drawn until the first
            // library shows.
            session.waitFor("AboutLibraries Core Library")
            session.perform("click:Koin")
            // Checks that the licence's own text is shown, not only its name.
            assertTrue(session.screenText(), session.screenText().contains("Version 2.0, January 2004"))
        }
    }
}

/*
 * Robolectric tests of the signed-in user's own profile tab and the screens it links to. Each test
 * signs in with Gente.entrar and then seeds the backend over HTTP, or over a socket, with what
 * other users or the server would have done. It then opens the app with Gente.abrirLogado and
 * reaches the profile tab through abrirPerfil, or a drawer item through Gente.menu. Checks read
 * the views after Hospedeiro has run the app, the server's records read back over HTTP, the local
 * stores FundoPeixe and Pontos, and the activities Robolectric recorded as started.
 */
package com.peltefen.chatanimesfans

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.view.View
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.github.nkzawa.socketio.client.IO
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pes.androidmaterialcolorpickerdialog.ColorPicker
import com.peltefen.chatanimesfans.adapters.main.Seguidores
import com.peltefen.chatanimesfans.adapters.main.Seguindo
import com.peltefen.chatanimesfans.fragmentos.Canal
import com.peltefen.chatanimesfans.fragmentos.PerfilPage
import com.peltefen.chatanimesfans.fragmentos.Videos
import com.peltefen.chatanimesfans.salvos.FundoPeixe
import com.peltefen.chatanimesfans.salvos.Pontos
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** One's own profile, followers, channel, accent colour, wallet app and earning points. */
@RunWith(RobolectricTestRunner::class)
class PerfilTest {

    /**
     * Clears the app's static state before every test, so no socket, bundle or cached socket
     * manager carries over from the previous test.
     */
    @Before
    fun antes() = Gente.preparar()

    /**
     * Tears the activity down after every test so its delayed work finds no screen, instead of
     * acting on the next test's screen.
     */
    @After
    fun depois() = Gente.fechar()

    /** The bottom bar's "perfil" tab of the home screen. */
    private fun abrirPerfil(tela: FragmentActivity): View {
        // The home fragment is found by its tag, and the !! fails the test at once if abrirLogado
        // has not shown it yet.
        val inicio = tela.supportFragmentManager.findFragmentByTag("iniciofragment")!!.requireView()
        // Setting selectedItemId acts like a tap on the bottom bar, and that tap is what swaps in
        // the fragment tagged "perfil".
        inicio.findViewById<BottomNavigationView>(R.id.customBottomBar).selectedItemId = R.id.perfil
        // The profile fragment is added and filled asynchronously, so the app must run before the
        // lookup by tag below can find it.
        Hospedeiro.esperar(1500)
        return tela.supportFragmentManager.findFragmentByTag("perfil")!!.requireView()
    }

    /**
     * Converts to String because the view's text may be a spanned CharSequence, which would never
     * equal a plain String in assertEquals.
     */
    private fun texto(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun verOProprioPerfil() {
        // The 12345 goes only into the backend record through Gente.criar, so the "pontos: 12345"
        // label checked below can only come from the server.
        val eu = Gente.entrar("Ana Perfil", "ana.perfil@teste.example", pontos = 12345)
        // What other users and the server did: a follower, one followed, visits and a visitor,
        // an object, a post and otacoins.
        Gente.get(LINK74 + "bia.perfil@teste.example&nome=Bia&foto=f&emailoutro=$eu")
        Gente.get(LINK75 + "caio.perfil@teste.example&nome=Caio&foto=f&emailoutro=$eu")
        // The 7 sent here is the count the profile later shows as "7 visitas".
        Gente.get(LINK73 + "7&email=$eu")
        // The visitor list is sent as one JSON array, base64-encoded with NO_WRAP so it stays a
        // single line with no line breaks.
        val visitantes = Base64.encodeToString("""[{"nome":"Bia","foto":"f","email":"bia.perfil@teste.example"}]""".toByteArray(), Base64.NO_WRAP)
        // forceNew gives this socket its own connection. The sleep of 800 ms lets the emit leave
        // before disconnect is called.
        IO.socket(LINK26, IO.Options().apply { forceNew = true }).also { s -> s.connect(); s.emit("visitantes", eu, visitantes); Thread.sleep(800); s.disconnect() }
        // esfera3=2 is what should leave only the third orb, esfe3, visible, while esfe1 stays
        // hidden.
        Gente.post(LINK81, "email=$eu&esfera3=2")
        // The status is set to aprovado. Together with the single visitor above, this makes each
        // of the two lists checked below expect exactly one row.
        Gente.post(LINK16, "email=$eu&nome=Ana Perfil&mensagem=meu post&status=aprovado")
        // The 250 otacoins show up as a bare number in R.id.pontos, which is separate from the
        // "pontos:" label filled from the record's points.
        Gente.get(LINK20 + eu + "&otacoins=250")

        val perfil = abrirPerfil(Gente.abrirLogado())
        // Both counters are shown with a leading space, so the expected strings keep that space.
        assertEquals(" 1", texto(perfil, R.id.contarSeguidores))
        assertEquals(" 1", texto(perfil, R.id.contarSeguindo))
        assertEquals("7 visitas", texto(perfil, R.id.visitarPerfil))
        assertEquals("pontos: 12345", texto(perfil, R.id.mypontos))
        assertEquals("250", texto(perfil, R.id.pontos))
        // The profile view's context is the hosting activity, and Gente.lista needs that activity
        // to search its window for the list.
        assertEquals(1, Gente.lista(perfil.context as FragmentActivity, R.id.myRecycleView).adapter!!.itemCount)
        assertEquals(View.VISIBLE, perfil.findViewById<View>(R.id.esfe3).visibility)
        assertEquals(View.GONE, perfil.findViewById<View>(R.id.esfe1).visibility)
        assertEquals(1, Gente.lista(perfil.context as FragmentActivity, R.id.myRecycle).adapter!!.itemCount)
    }

    @Test
    fun verSeguidoresESeguidos() {
        val eu = Gente.entrar("Ana Segue", "ana.segue@teste.example")
        // Spaces are written as %20 because Gente.get hands the string to java.net.URL without
        // encoding it.
        Gente.get(LINK74 + "dora.segue@teste.example&nome=Dora%20Segue&foto=f&emailoutro=$eu")
        Gente.get(LINK75 + "enzo.segue@teste.example&nome=Enzo%20Segue&foto=f&emailoutro=$eu")
        val tela = Gente.abrirLogado()
        val perfil = abrirPerfil(tela)
        // A user without objects sees no orb.
        assertTrue(listOf(R.id.esfe1, R.id.esfe2, R.id.esfe3, R.id.esfe4, R.id.esfe5, R.id.esfe6, R.id.esfe7).none { perfil.findViewById<View>(it).isShown })
        // The tap starts a new activity, and Hospedeiro.seguir returns the controller of the
        // activity that was started.
        perfil.findViewById<View>(R.id.seguidores).performClick()
        val seguidores = Hospedeiro.seguir(tela)!!.get()
        assertTrue(seguidores is Seguidores)
        // The follower list loads from the server after the screen opens, so the app must run
        // before the rows are read.
        Hospedeiro.esperar(800)
        assertEquals(listOf("Dora Segue"), Gente.textosDaLista(seguidores, R.id.listaUsuariosTela))
        // On one's own list a follower can be removed.
        Gente.linha(seguidores, R.id.listaUsuariosTela, 0).findViewById<View>(R.id.acaoUsuarioTela).performClick()
        Hospedeiro.esperar(800)
        // After the removal, the server must answer with an empty JSON array for this user.
        assertEquals("[]", Gente.get(LINK6 + eu))

        perfil.findViewById<View>(R.id.seguindo).performClick()
        val seguindo = Hospedeiro.seguir(tela)!!.get()
        assertTrue(seguindo is Seguindo)
        Hospedeiro.esperar(800)
        assertEquals(listOf("Enzo Segue"), Gente.textosDaLista(seguindo, R.id.listaUsuariosTela))
        // A row opens that user's profile card.
        Gente.linha(seguindo, R.id.listaUsuariosTela, 0).performClick()
        // The intent is read from the Seguindo activity's own queue, because the row starts the
        // card from that activity and not from the home screen.
        val cartao = shadowOf(seguindo).nextStartedActivity
        assertEquals(PerfilDialogo::class.java.name, cartao.component!!.className)
        // The card is identified by the "email" extra, which must be the address of the followed
        // user seeded above.
        assertEquals("enzo.segue@teste.example", cartao.getStringExtra("email"))
    }

    @Test
    fun verOCanalDeUmUsuario() {
        val eu = Gente.entrar("Ana Canal", "ana.canal@teste.example")
        // Two approved video posts are created, one from another email, so the channel can reach a
        // count of one only by keeping the owner's posts.
        Gente.post(LINK16, "email=$eu&nome=Ana Canal&mensagem=meu video&video=http://media.example/v.mp4&status=aprovado")
        Gente.post(LINK16, "email=outro.canal@teste.example&nome=Outro&mensagem=outro video&video=http://media.example/o.mp4&status=aprovado")
        val tela = Gente.abrirLogado()
        Gente.menu(tela, R.id.meucanal)
        // The channel fetches its header and its pages from the server, hence the long run before
        // the fragment is read.
        Hospedeiro.esperar(3000)
        // The fragment is found by its tag and cast, so a different fragment under "canaloficial"
        // fails the test here with a ClassCastException.
        val canal = tela.supportFragmentManager.findFragmentByTag("canaloficial") as Canal
        assertEquals("Ana Canal", texto(canal.requireView(), R.id.myname))
        // The channel's pager holds three pages.
        assertEquals(3, canal.requireView().findViewById<ViewPager>(R.id.view_pager2).adapter!!.count)
        // The Videos page is a child of the channel fragment, so it is found in
        // childFragmentManager and not in the activity's manager.
        val videos = canal.childFragmentManager.fragments.filterIsInstance<Videos>().first()
        Hospedeiro.esperar(1000)
        val lista = videos.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        assertEquals(1, lista.adapter!!.itemCount)
    }

    @Test
    fun mudarACorDoPerfil() {
        Gente.entrar("Ana Cor", "ana.cor@teste.example")
        val perfil = abrirPerfil(Gente.abrirLogado())
        // Tapping R.id.peixe opens a ColorPicker, which the next line reads as the most recently
        // shown dialog.
        perfil.findViewById<View>(R.id.peixe).performClick()
        val seletor = ShadowDialog.getLatestDialog() as ColorPicker
        val barras = mutableListOf<SeekBar>()
        // Walks the dialog's view tree depth first and collects every SeekBar in layout order. The
        // code below takes that order as red, green and blue.
        fun achar(v: View) {
            if (v is SeekBar) barras.add(v) else if (v is android.view.ViewGroup) (0 until v.childCount).forEach { achar(v.getChildAt(it)) }
        }
        achar(seletor.window!!.decorView)
        // Red 0x12, green 0x34 and blue 0x56 make #123456 once the OK button confirms them.
        barras[0].progress = 0x12; barras[1].progress = 0x34; barras[2].progress = 0x56
        seletor.findViewById<View>(R.id.okColorButton).performClick()
        // The choice is saved in FundoPeixe as an uppercase-free hex string under "fundopeixe".
        assertEquals("#123456", FundoPeixe(RuntimeEnvironment.getApplication()).getDadosUsuario()["fundopeixe"])
        // The background gets the same colour with full alpha, hence the value 0xFF123456.
        assertEquals(0xFF123456.toInt(), (perfil.findViewById<View>(R.id.fundoPeixe).background as ColorDrawable).color)
        assertTrue(!seletor.isShowing)

        // The colour stays for the next time the profile opens.
        Gente.fechar()
        // Because preparar runs after fechar and clears the static state, the colour can only come
        // back from what FundoPeixe saved.
        Gente.preparar()
        val denovo = abrirPerfil(Gente.abrirLogado())
        assertEquals(0xFF123456.toInt(), (denovo.findViewById<View>(R.id.fundoPeixe).background as ColorDrawable).color)
    }

    @Test
    fun botaoDoAppDaCarteira() {
        Gente.entrar("Ana Carteira", "ana.carteira@teste.example")
        val tela = Gente.abrirLogado()
        val perfil = abrirPerfil(tela)
        // Not installed: the app offers its store page.
        perfil.findViewById<View>(R.id.pegarOtacoins).performClick()
        // The positive button of the dialog that appeared is the choice that leads to the store
        // page.
        Gente.botao(DialogInterface.BUTTON_POSITIVE)
        val loja = shadowOf(tela).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, loja.action)
        // The store intent carries a market: URI that names the wallet app's package.
        assertEquals("market://details?id=com.peltefen.cashmanager", loja.dataString)

        // Installed: the button opens it.
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Adding a launcher activity for the package makes the package manager report the app as
        // installed, so the same button now launches it instead of showing the dialog.
        val atividade = ComponentName("com.peltefen.cashmanager", "com.peltefen.cashmanager.Inicio")
        pm.addActivityIfNotPresent(atividade)
        pm.addIntentFilterForActivity(atividade, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        perfil.findViewById<View>(R.id.pegarOtacoins).performClick()
        val aberto = shadowOf(tela).nextStartedActivity
        assertEquals(atividade, aberto.component)
        // The launch intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue(aberto.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun ganharPontosSemRecompensaDeAnuncio() {
        val eu = Gente.entrar("Ana Ganha", "ana.ganha@teste.example")
        // The user gets 40 otacoins on the server. The same 40 must still be there at the end of
        // the test.
        Gente.get(LINK20 + eu + "&otacoins=40")
        val tela = Gente.abrirLogado()
        // The points are read from the local Pontos store before the screen opens, because the
        // test only checks that they stay the same.
        val pontosAntes = Pontos(tela).dadosUsuario["pontos"]
        Gente.menu(tela, R.id.ganharPontos)
        val ganhar = Hospedeiro.seguir(tela)!!.get()
        assertTrue(ganhar is GanharPontos)
        Hospedeiro.esperar(800)
        // The screen shows both balances: the local points and the server's otacoins in uppercase.
        assertEquals("Pontos: $pontosAntes", texto(ganhar.window.decorView, R.id.pontosGanharTela))
        assertEquals("40 OTACOINS", texto(ganhar.window.decorView, R.id.otacoinsGanharTela))
        // Ads never fill here, so watching one gives nothing.
        ganhar.findViewById<View>(R.id.verAnuncioTela).performClick()
        Hospedeiro.esperar(1000)
        // Neither the local points nor the server's 40 otacoins may change after the ad tap.
        assertEquals(pontosAntes, Pontos(tela).dadosUsuario["pontos"])
        assertEquals("40", JSONArray(Gente.get(LINK19 + eu)).getJSONObject(0).getString("otacoins"))
    }
}

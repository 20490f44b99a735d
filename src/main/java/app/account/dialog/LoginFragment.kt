/*
 * Shows the sign-in screen that adds a Gmail or Outlook mail account: it lists device Google
 * accounts and an Outlook row, then turns a successful OAuth sign-in into a saved, synced account.
 * A row click starts either the Google Sign-In intent, whose result returns under RC_SIGN_IN, or
 * the OutlookAuthViewModel flow, whose intent returns under request code 10000. Google results are
 * exchanged for tokens and a Firebase sign-in in onActivityResult. Outlook results arrive as
 * UiState values in handleSetupResult. Both paths meet in createAccount, which fills a new account
 * and hands it to LoginTask for saving, folder sync, sync scheduling and push registration off the
 * main thread. currentProvider, set on each click, decides which analytics events and push source
 * the later steps use.
 */
package app.account.dialog

import app.di2.AccountRepository
import app.di2.Account2 as MailAccount
import app.notification.launch.AdManager
import app.eventlog.EventLogger
import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.EventHub
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.tencent.mmkv.MMKV
import common.DI
import common.providerKeys
import config.AccountConfigurator
import core.AdsSettings
import creation.AccountCreator
import discovery.DiscoveredServerSettings
import email.home.allmail.launcher.activity.LoginActivity
import email.home.allmail.launcher.activity.setup.AccountSetupBasicActivity
import email.home.allmail.launcher.activity.setup.OutlookAuthViewModel
import email.home.allmail.launcher.activity.setup.UiState
import events.AccountAddedEvent
import events.AccountsChangedEvent
import executor.MainThreadExecutor
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import email.home.allmail.launcher.R
import app.resources3.ConnectionSettings
import app.resources3.observe
import net.jalvovia.Qualifier
import oauth.AuthResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import shared.PreferenceStore
import app.oauth2.OAuthProvider
import signin.ProviderType
import app.accounts.ui.LoginItem
import app.jobs.MailSyncJob
import email.home.allmail.launcher.network.UserManager
import mail.EmailAccount.EmailSource
import store.TokenStore
import app.oauth.OAuthToken

class LoginFragment : Fragment() {

    /**
     * Koin-injected. accountRepository (a PreferenceStore) is what LoginTask uses to save the
     * account, open its local store and sync folders. accountStore creates the new account and
     * supplies the MMKV key for the current account.
     */
    private val accountRepository: PreferenceStore by inject()
    private val accountStore: AccountRepository by inject()
    private val accountCreator: AccountCreator by inject()
    private val accountConfigurator: AccountConfigurator by inject()
    private val tokenStore: TokenStore by inject()

    /**
     * These views and entry are bound in onCreateView. Callbacks that may run earlier or later go
     * through showLoadingText and hideLoading, which guard against that.
     */
    lateinit var auth: FirebaseAuth
    lateinit var loginLoading: RelativeLayout
    lateinit var ivLoginIcon: ImageView
    lateinit var rvLogin: RecyclerView
    lateinit var adLayout: RelativeLayout
    lateinit var tvLoading: TextView
    lateinit var entry: LoginEntry

    private val loginViewModel: OutlookAuthViewModel by viewModel()
    /**
     * Looked up once with the GOOGLE key. Its providerType selects the branch that builds sign-in
     * options, and its requestToken exchanges the server auth code for tokens.
     */
    val authProvider = OAuthProvider.getByKey(ProviderType.GOOGLE)

    var isAuthInProgress = false
    /**
     * Set on each row click, to providerKeys[0] for Google or providerKeys[1] for Outlook. While
     * it is still empty, handleSetupResult logs no provider event, and LoginTask picks the Outlook
     * event and EmailSource because it only tests for providerKeys[0].
     */
    var currentProvider: String = ""

    companion object {
        private const val RC_SIGN_IN = 2
        /**
         * Shared by all instances through the companion. It is true between onStart and onStop of
         * whichever instance changed it last.
         */
        var isForeground = false

        @JvmStatic
        fun startGoogleSignIn(fragment: LoginFragment) {
            // Serves as the entry point when no specific account is preselected, either because
            // the device lists no Google accounts or because the "other Gmail accounts" row was
            // clicked.
            val activity = fragment.requireActivity()
            when (fragment.authProvider.providerType) {
                ProviderType.GOOGLE -> {
                    // Requests an offline server auth code with forced refresh-token issue, plus
                    // the full mail scope and email. onActivityResult trades the code for access
                    // and refresh tokens through authProvider.
                    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestServerAuthCode(ProviderType.GOOGLE.serverClientId, true)
                        .requestScopes(Scope("https://mail.google.com/"), Scope("email"))
                        .build()
                    val client = GoogleSignIn.getClient(activity, options)
                    // Signs out first, so the account chooser is shown again instead of silently
                    // reusing the last signed-in account.
                    client.signOut()
                    fragment.startActivityForResult(client.signInIntent, RC_SIGN_IN)
                    EventLogger.logEvent(null, "show_google_logpage")
                }
            }
        }

        // Discovered settings without an auth type or user name are not usable.
        @JvmStatic
        fun toMailAccount(settings: DiscoveredServerSettings): Qualifier? {
            val authType = settings.authType ?: return null
            val username = settings.username ?: return null
            return Qualifier(
                settings.protocol, settings.host, settings.port, settings.security, authType, username,
                null
            )
        }
    }

    /**
     * Names the screen that opened this fragment, read from the "KEY_ENTRY" argument. Each value
     * carries the analytics event names logged when the Google or Outlook row is clicked.
     * HomeScreenTip and Notification share the same pair.
     */
    enum class LoginEntry(val googleLogEvent: String, val outlookLogEvent: String) {
        Guide("startpage_google_click", "startpage_outlook_click"),
        Overlay("click_google", "outlook_click"),
        MainPageDialog("avatar_google_click", "outlook_avatar_click"),
        HomeScreenTip("homepage_logpage_gmail", "homepage_logpage_outlook"),
        Notification("homepage_logpage_gmail", "homepage_logpage_outlook"),
        Settings("settings_google_click", "settings_outlook_click")
    }

    /**
     * Status messages shown by showLoadingText under the logo while an account is being added, in
     * the order start, connect to server, log in, and try again on failure.
     */
    enum class TextType(val resId: Int) {
        TEXT_TYPE_START_LOADING(R.string.text_type_start_loading),
        TEXT_TYPE_CON_SERVER(R.string.text_type_con_server),
        TEXT_TYPE_LOG_IN(R.string.text_type_log_in),
        TEXT_TYPE_TRY_AGAIN(R.string.text_type_try_again)
    }

    /**
     * One list row. For placeholder rows such as "log in to Google", email holds the localized
     * label rather than an address, and the click handler compares against that label.
     */
    data class EmailAccount(val email: String, val type: AccountType)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_onboarding, container, false)
        auth = FirebaseAuth.getInstance()
        loginLoading = view.findViewById(R.id.login_loading)
        adLayout = view.findViewById(R.id.result_ad_layout)
        ivLoginIcon = view.findViewById(R.id.iv_login_icon)
        tvLoading = view.findViewById(R.id.loading)
        rvLogin = view.findViewById(R.id.rv_login)
        view.findViewById<TextView>(R.id.skip)
        rvLogin.layoutManager = LinearLayoutManager(context)
        view.findViewById<TextView>(R.id.tv_login_title).setTypeface(null, Typeface.BOLD)
        /**
         * A missing argument, or one of another type, falls back to Overlay.
         */
        entry = (arguments?.getSerializable("KEY_ENTRY") as? LoginEntry) ?: LoginEntry.Overlay

        /**
         * Both flows feed the same handler. Views are bound above first because the handler
         * touches the loading overlay and text.
         */
        loginViewModel.uiFlow.observe(viewLifecycleOwner) { state -> handleSetupResult(state) }
        loginViewModel.authState.observe(viewLifecycleOwner) { state -> handleSetupResult(state) }

        /**
         * Initializes the ad manager only when no ad is loaded yet. This fragment's listener then
         * receives ad callbacks until onDestroy removes it.
         */
        if (!AdManager.getInstance().hasAd()) {
            AdManager.getInstance().init(requireContext().applicationContext)
        }
        setupAdLayout()
        AdManager.getInstance().listener = AdCallbackListener(this)

        /**
         * The contact dialog is shown at most once per install: only when the MMKV flag is unset,
         * a context exists and READ_CONTACTS is not yet granted. In every other case the current
         * permission status is logged directly.
         */
        val prefs = MMKV.defaultMMKV()
        if (!prefs.getBoolean("first_show_contact_dialog", false) &&
            !(context == null || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
        ) {
            ContactPermissionDialog().also { it.setConfirmListener(ContactPermissionRequest(this)) }.show(childFragmentManager, null)
            EventLogger.logEvent(null, "contact_guide_show")
            // The flag is set right after showing, so dismissing the dialog without answering
            // still counts as shown.
            prefs.putBoolean("first_show_contact_dialog", true)
        } else {
            logContactPermission()
        }

        loadAccounts()
        EventLogger.logEvent(null, "log_page_show_all")
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RC_SIGN_IN covers both the generic chooser from startGoogleSignIn and the
        // preselected-account intent from the row click.
        if (requestCode == RC_SIGN_IN) {
            try {
                // Any result other than RESULT_OK is routed through the same Cancelled handling as
                // the Outlook flow, which shows a toast, hides loading and logs a cancel event.
                if (resultCode != Activity.RESULT_OK) {
                    handleSetupResult(UiState.Cancelled)
                    return
                }
                showLoadingState(true)
                // getResult throws ApiException when sign-in failed, which the catch below
                // handles. Errors from the token exchange launched afterwards come back through
                // onFailure instead, because they occur inside the coroutine.
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                val serverAuthCode = account.serverAuthCode
                lifecycleScope.launch {
                    authProvider.requestToken(serverAuthCode)
                        .onSuccess { response ->
                            val userEmail = account.email
                            val accessToken = response.accessToken
                            // A null or empty access token just hides the overlay without any
                            // message or event.
                            if (accessToken.isNullOrEmpty()) {
                                hideLoading()
                            } else {
                                // Signs into Firebase with the Google access token. Only when that
                                // succeeds is the mail account created, using the Firebase user's
                                // display name as sender name.
                                val credential = GoogleAuthProvider.getCredential(null, accessToken)
                                auth.signInWithCredential(credential).addOnCompleteListener { task ->
                                    if (task.isSuccessful) {
                                        // A missing expiry becomes 0 seconds, which createAccount
                                        // turns into an expiry time of "now".
                                        createAccount(userEmail, task.result?.user?.displayName, accessToken, response.refreshToken, response.expiresInSeconds ?: 0)
                                    } else {
                                        showGenericError()
                                    }
                                }
                            }
                        }
                        .onFailure { e ->
                            EventLogger.logEvent(null, "fail_google")
                            showGenericError()
                            EventLogger.logError("auth_google_exception", e)
                        }
                }
            } catch (e: ApiException) {
                EventLogger.logEvent(null, "fail_google")
                showGenericError()
                EventLogger.logError("auth_google_exception", e)
            }
        } else if (requestCode == 10000) {
            // Builds an AuthResult from the token and exception extras, either of which may be
            // absent. With no data Intent at all, the view model receives null.
            data?.also { safeData ->
                loginViewModel.handleAuthResult(
                    AuthResult(safeData.getSerializableExtra("KEY_OAUTH2_ACCESS_TOKEN") as? OAuthToken,
                        safeData.getSerializableExtra("KEY_OAUTH2_ACCESS_EXCEPTION") as? Exception)
                )
            } ?: loginViewModel.handleAuthResult(null)
        }
    }

    /**
     * Called on the main thread by both flows. It fills the new account with identity, tokens and
     * a chip color, then adds server settings when stored ones exist. The expiry passed on is the
     * current time plus expiresInSeconds × 1000; for example, 3600 seconds yields a timestamp one
     * hour ahead.
     */
    fun createAccount(email: String?, name: String?, accessToken: String?, refreshToken: String?, expiresInSeconds: Long) {
        val account = accountStore.newAccount(email)
        account.chipColor = accountCreator.pickColor()
        account.email = email
        account.senderName = name
        account.accessToken = accessToken
        account.refreshToken = refreshToken
        showLoadingText(TextType.TEXT_TYPE_CON_SERVER)
        // Looks up stored settings by the account's email. When none are found, or they are
        // incomplete, the account goes to LoginTask without server settings, delete policy or
        // configure().
        val serverSettings = findAccountPair(account.email)
        if (serverSettings != null) {
            val incoming = serverSettings.incoming.withPassword("")
            account.incomingServerSettings = incoming
            account.outgoingServerSettings = serverSettings.outgoing.withPassword("")
            // The delete policy depends on the incoming server type taken from the stored
            // settings.
            account.deletePolicy = accountCreator.getDefaultDeletePolicy(incoming.type)
            accountConfigurator.configure(account)
        }
        // AsyncTask's shared pool runs LoginTask off the main thread.
        LoginTask(account, System.currentTimeMillis() + expiresInSeconds * 1000).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Whether or not the permission was granted, the list is rebuilt, since device Google
        // account names may now be readable, and the current contact permission status is logged.
        if (requestCode == 230811) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventLogger.logEvent(null, "contact_guide_success")
                EventLogger.logEvent(null, "contact_per_all")
            }
            loadAccounts()
            logContactPermission()
        }
    }

    override fun onStart() { super.onStart(); isForeground = true }
    override fun onStop() { super.onStop(); isForeground = false }
    /**
     * If this fragment's ad listener is still attached, it is cleared and the ad manager is
     * re-initialized with the application context, so no reference to this fragment remains.
     */
    override fun onDestroy() {
        super.onDestroy()
        val adManager = AdManager.getInstance()
        val applicationContext = requireContext().applicationContext
        if (adManager.listener != null) {
            adManager.listener = null
            adManager.init(applicationContext)
        }
    }
    override fun onPause() { super.onPause(); activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }

    /**
     * Called with values from both view-model flows and with a Cancelled value from
     * onActivityResult. Loading is ignored, which makes resetting uiState to Loading at the end a
     * way to mark the last state as handled. Every other state falls through to that reset.
     */
    fun handleSetupResult(result: UiState?) {
        if (result == UiState.Loading) return
        if (result == UiState.Unknown) {
            // Nothing to report for this state.
        } else if (result == UiState.Cancelled) {
            showGenericFailureToast(R.string.account_setup_failed_dlg_oauth_flow_canceled)
            hideLoading()
            if (providerKeys[0] == currentProvider) EventLogger.logEvent(null, "log_cancel_google")
            else if (providerKeys[1] == currentProvider) EventLogger.logEvent(null, "outlook_log_cancel")
        } else if (result is UiState.Error) {
            // Error shows a custom toast layout instead of the plain toast used for the other
            // failures, placed near the bottom of the screen.
            val errorMessage = R.string.account_setup_failed_dlg_oauth_flow_failed_network_error
            if (context != null) {
                val inflate = layoutInflater.inflate(R.layout.custom_toast_layout, null, false)
                (inflate.findViewById<TextView>(R.id.tv_content)).setText(errorMessage)
                Toast(requireContext()).apply {
                    view = inflate
                    val windowManager = AdsSettings.app.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    val height = if (windowManager == null) -1 else Point().also { point -> windowManager.defaultDisplay.getRealSize(point) }.y
                    setGravity(Gravity.BOTTOM, 0, height / 4)
                }.show()
            }
            hideLoading()
            if (providerKeys[0] == currentProvider) EventLogger.logEvent(null, "fail_google")
            else if (providerKeys[1] == currentProvider) EventLogger.logEvent(null, "outlook_fail")
        } else if (result is UiState.Success) {
            // Outlook signed in: the account is created as for Gmail.
            showLoadingState(false)
            // showLoadingState(false) switches the overlay icon to the Outlook logo before the
            // same account-creation path used for Google.
            createAccount(result.email, result.name, result.token.accessToken, result.token.refreshToken, result.token.expiresIn.toLong())
        } else if (result == UiState.Idle) {
            // Idle is handled as a failure to open a browser for the OAuth page and logged as a
            // provider failure.
            showGenericFailureToast(R.string.account_setup_failed_dlg_browser_not_found)
            hideLoading()
            if (providerKeys[0] == currentProvider) EventLogger.logEvent(null, "fail_google")
            else if (providerKeys[1] == currentProvider) EventLogger.logEvent(null, "outlook_fail")
        }
        // Consume the state so it is not handled again.
        loginViewModel.uiState.update { UiState.Loading }
    }

    fun showLoadingText(type: TextType) {
        // Guards against callbacks, including those posted from LoginTask through
        // MainThreadExecutor, that arrive after the fragment has lost its context.
        if (context == null) return
        val message = getString(type.resId)
        tvLoading.text = message
    }

    fun showGenericFailureToast(@androidx.annotation.StringRes resId: Int) {
        if (context == null) return
        // Uses the application context, so the toast can still be shown as long as a context
        // exists when this method is called.
        android.widget.Toast.makeText(requireContext().applicationContext, resId, android.widget.Toast.LENGTH_SHORT).show()
    }

    fun setupAdLayout() {
        val aInstance = AdManager.getInstance()
        // The ad is rendered into adLayout, and the layout made visible, only when one is loaded.
        // Otherwise the layout keeps its XML visibility.
        if (aInstance.hasAd()) { aInstance.adLoader.renderInto(adLayout, "EmailLite_N_Login"); adLayout.visibility = View.VISIBLE }
        // Searches direct children and one level of grandchildren for a Button tagged
        // "call_to_action" and restyles it. Deeper buttons are not reached.
        adLayout.children
            .flatMap { child -> if (child is ViewGroup) child.children else sequenceOf(child) }
            .forEach { if (it is Button && it.tag == "call_to_action") it.setBackgroundResource(R.drawable.bg_ad_button) }
    }

    /**
     * Returns incoming and outgoing settings from the token store entry for this id. It returns
     * null when there is no entry, when either list is empty, or when the first item of either
     * list lacks an auth type or user name. Only the first item of each list is used.
     */
    fun findAccountPair(incomingId: String?): ConnectionSettings? {
        val s = tokenStore.getTokens(incomingId) ?: return null
        if (s.incoming.isEmpty() || s.outgoing.isEmpty()) return null
        val account = toMailAccount(s.incoming.first()) ?: return null
        val account2 = toMailAccount(s.outgoing.first()) ?: return null
        return ConnectionSettings(account, account2)
    }

    fun showGenericError() {
        // Callbacks from Google Sign-In, Firebase and the coroutine can arrive after the fragment
        // is detached. In that case nothing is shown.
        if (!isAdded) return
        showGenericFailureToast(R.string.something_went_wrong)
        hideLoading()
    }

    /**
     * Rebuilds the whole list with a new adapter each time, both on view creation and after a
     * permission result.
     */
    fun loadAccounts() {
        val context = requireContext()
        // Reading Google accounts can fail, for instance without permission. Any exception yields
        // an empty list, which leads to the single generic Google row.
        val accountNames: List<String> = runCatching {
            AccountManager.get(context).getAccountsByType("com.google").asSequence()
                .map { it.name }
                .filter { it.isNotEmpty() }
                .toList()
        }.getOrDefault(emptyList())

        val items = ItemAdapter<LoginItem>()
        val adapter = FastAdapter<LoginItem>()
        adapter.addAdapter(0, items)
        rvLogin.adapter = adapter

        // With no device accounts the list is "log in to Google" plus Outlook. With two device
        // accounts it is those two names, "other Gmail accounts" and Outlook, four rows in total.
        if (accountNames.isEmpty()) {
            items.add(LoginItem(EmailAccount(getString(R.string.log_in_to_google), AccountType.GOOGLE)))
        } else {
            accountNames.forEach { name ->
                items.add(LoginItem(EmailAccount(name, AccountType.GOOGLE)))
            }
            items.add(LoginItem(EmailAccount(getString(R.string.other_gmail_accounts), AccountType.GOOGLE)))
        }
        items.add(LoginItem(EmailAccount(getString(R.string.log_in_to_outlook), AccountType.OUTLOOK)))

        // Looks up an existing account by the row's email text. Only when none exists or it is not
        // valid does a click start a flow, so clicking an account that is already set up does
        // nothing. Returning false leaves the click unconsumed.
        adapter.onClickListener = { _, _, item, _ ->
            val emailAccount = item.account
            val account = DI.get(AccountRepository::class.java).getAccount(emailAccount.email)

            if (account == null || !account.isValid()) {
                when (emailAccount.type) {
                    AccountType.OUTLOOK -> {
                        currentProvider = providerKeys[1]
                        EventLogger.logEvent(null, entry.outlookLogEvent)
                        currentProvider = providerKeys[1]
                        // The host of the stored incoming settings under this key is handed to the
                        // Outlook flow. When nothing is stored, the host stays empty.
                        val serverSettings = findAccountPair("a@outlook.com")
                        var host = ""
                        if (serverSettings != null) {
                            host = serverSettings.incoming.withPassword("").host!!
                        }
                        // The view model supplies the OAuth intent. Request code 10000 routes its
                        // result to the matching branch in onActivityResult.
                        loginViewModel.handleAccount(host) { intent -> startActivityForResult(intent, 10000) }
                        EventLogger.logEvent(null, "all_outlook_click")
                        EventLogger.logEvent(null, "show_outlook_logpage")
                    }
                    AccountType.OTHER -> {
                        EventLogger.logEvent(null, "other_mail_cilck")
                        context?.let { it.startActivity(Intent(it, AccountSetupBasicActivity::class.java)) }
                    }
                    AccountType.GOOGLE -> {
                        EventLogger.logEvent(null, entry.googleLogEvent)
                        currentProvider = providerKeys[0]
                        // With no device accounts the only Google row is the generic one, so it
                        // always opens the chooser.
                        if (accountNames.isEmpty()) {
                            startGoogleSignIn(this)
                        } else {
                            val otherAccounts = getString(R.string.other_gmail_accounts)
                            val itemAccount = emailAccount.email
                            // The "other Gmail accounts" row is recognized by comparing its label
                            // with the same localized string used to build it.
                            if (itemAccount == otherAccounts) {
                                EventLogger.logEvent(null, "click_other_gmail")
                                startGoogleSignIn(this)
                            } else {
                                EventLogger.logEvent(null, "click_gmailaccount_read")
                                val activity = requireActivity()
                                when (authProvider.providerType) {
                                    ProviderType.GOOGLE -> {
                                        // Same options as startGoogleSignIn but preselects the
                                        // clicked account name and does not sign out first.
                                        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                            .setAccountName(itemAccount)
                                            .requestServerAuthCode(ProviderType.GOOGLE.serverClientId, true)
                                            .requestScopes(Scope("https://mail.google.com/"), Scope("email"))
                                            .build()
                                        startActivityForResult(
                                            GoogleSignIn.getClient(activity, options).signInIntent, RC_SIGN_IN)
                                    }
                                }
                            }
                        }
                        EventLogger.logEvent(null, "all_gmail_click")
                    }
                }
            }
            false
        }
    }

    fun logContactPermission() {
        // Logs one of two events depending on whether READ_CONTACTS is granted. A missing context
        // counts as not granted.
        if (context != null && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            EventLogger.logEvent(null, "logpage_getcontact_per")
        } else {
            EventLogger.logEvent(null, "logpage_withoutcontact_per")
        }
    }

    fun showLoadingState(isGoogle: Boolean) {
        // The screen is kept on while the overlay is visible. hideLoading and onPause clear the
        // flag again.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        loginLoading.visibility = View.VISIBLE
        ivLoginIcon.setImageResource(if (isGoogle) R.drawable.img_gmail_logo else R.drawable.img_outlook_logo)
        showLoadingText(TextType.TEXT_TYPE_START_LOADING)
    }

    fun hideLoading() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Checks isInitialized because this can be called from async callbacks before onCreateView
        // has bound the view.
        if (::loginLoading.isInitialized) loginLoading.visibility = View.GONE
    }

    /**
     * Runs the slow part of adding an account on a worker thread. Its steps run in order: save the
     * account, initialize its local store, refresh folders, sync the inbox when its id is known,
     * mark setup finished, save again, then schedule sync. UI updates inside doInBackground are
     * posted to the main thread through MainThreadExecutor.
     */
    inner class LoginTask(private val loggedInAccount: MailAccount, private val tokenExpiresAt: Long) : AsyncTask<Void?, Void?, Unit>() {
        private var failed = false
        override fun doInBackground(vararg voids: Void?) {
            val account = loggedInAccount
            try {
                MainThreadExecutor.getInstance().execute { showLoadingText(TextType.TEXT_TYPE_LOG_IN) }
                // Folders can only be refreshed after the account is saved and its local store
                // initialized, so any exception here skips all later steps.
                accountRepository.save(account, true)
                accountRepository.localStores.get(account).initialize()
                accountRepository.refreshFolders(account)
                // The inbox id is only read after refreshFolders. A null id skips the initial sync
                // without failing.
                val inboxFolderId = account.inboxFolderId
                if (inboxFolderId != null) {
                    accountRepository.syncFolder(account, inboxFolderId, null)
                }
                account.markSetupFinished()
                DI.get(AccountRepository::class.java).saveAccount(account)
                // Its periodic sync, and the app's server told to push its mail (the "message" push)
                DI.get(MailSyncJob::class.java).schedule(account)
                val source = if (providerKeys[0] == currentProvider) EmailSource.google else EmailSource.outlook
                // Push registration is launched in UserManager's own scope, so this task does not
                // wait for it and the catch below does not cover its failures.
                UserManager.scope.launch { UserManager.registerPush(account.email, source, account.accessToken.orEmpty(), account.refreshToken.orEmpty(), tokenExpiresAt, 0) }
                // Records the new account's uuid in MMKV under accountStore.currentAccountKey.
                MMKV.defaultMMKV().putString(accountStore.currentAccountKey, account.uuid)
                MainThreadExecutor.getInstance().execute { hideLoading() }
                if (providerKeys[0] == currentProvider) {
                    EventLogger.logEvent(null, "success_google")
                } else {
                    EventLogger.logEvent(null, "outlook_success")
                }
                EventHub.getDefault().post(AccountsChangedEvent())
                // The count is taken after saving, so it includes the new account. With one
                // account already present, the total is 2 and "addaccount_success" is logged.
                // AccountAddedEvent is posted only when the host is LoginActivity.
                if (activity is LoginActivity) {
                    if (DI.get(AccountRepository::class.java).accounts().size >= 2) {
                        EventLogger.logEvent(null, "addaccount_success")
                    }
                    EventHub.getDefault().post(AccountAddedEvent(account))
                }
            } catch (e: Exception) {
                // Any exception marks the task failed. The text switches to "try again", and
                // onPostExecute then shows the generic error.
                failed = true
                EventLogger.logError("login_task_exception", e)
                MainThreadExecutor.getInstance().execute { showLoadingText(TextType.TEXT_TYPE_TRY_AGAIN) }
            }
        }
        override fun onPostExecute(result: Unit?) {
            super.onPostExecute(result)
            // After a failure the sign-in page stays, told to try again; LoginActivity is not finished.
            if (failed) showGenericError() else if (isAdded) { hideLoading(); if (activity is LoginActivity) (activity as LoginActivity).finish() }
        }
    }
}

/*
 * Shows a bottom sheet that turns the text passed under key_content into a spelling and grammar
 * request for AiCheckViewModel, and switches among five panels (empty, load, network, error,
 * success). onCreate sets the sheet style, onCreateDialog attaches key and show listeners, and
 * onCreateView builds the lazy binding, wires the click listeners, shows either the empty or the
 * loading panel and observes viewModel.results. The loading flag and prompt are state shared
 * across methods: showLoadingState sets loading, and onDismiss reads it to decide whether to log a
 * cancel event.
 */
package app.account.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.ui.Qq9QQ9QqQQ9Q_2
import androidx.viewbinding.ViewBindings
import app.eventlog.logOwlEvent
import app.mail.ui.ClickHandler
import app.ui.ActionClickListener
import app.viewmodel.AiCheckViewModel
import clicklisteners.CloseListener
import clicklisteners.RetryListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.QQQQQq_2
import email.home.allmail.launcher.R
import databinding.StateViewsBinding

/**
 * All view access goes through binding, so the layout is inflated the first time binding is read,
 * which here happens in onCreateView.
 */
class AiCheckDialog : BottomSheetDialogFragment() {

    interface AiCheckCallback {

    }

    // Inflates the dialog layout and fails with the resource name of the first missing view.
    val binding: StateViewsBinding by lazy {
        val layout = R.layout.layout_dialog_ai_check
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the root
        // that onCreateView returns.
        val view = layoutInflater.inflate(layout, null, false)

        // Each lookup throws on a missing id; cv_ai, iv_error, progress_bar, scroll_view and the
        // title texts are checked this way but are not passed to StateViewsBinding.
        val clEmpty = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_empty)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_empty)}")
        val clError = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_error)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_error)}")
        val clLoad = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_load)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_load)}")
        val clNetwork = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_network)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_network)}")
        val clSuccess = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_success)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_success)}")

        ViewBindings.findChildViewById<CardView>(view, R.id.cv_ai)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cv_ai)}")

        val ivDown = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_down)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_down)}")
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_error)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_error)}")
        val ivIn = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_in)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_in)}")
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_network)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_network)}")
        val ivOut = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_out)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_out)}")
        val ivRegenerate = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_regenerate)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_regenerate)}")

        ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progress_bar)}")
        ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scroll_view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scroll_view)}")

        val tvAnswer = ViewBindings.findChildViewById<TextView>(view, R.id.tv_answer)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_answer)}")
        val tvApply = ViewBindings.findChildViewById<TextView>(view, R.id.tv_apply)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_apply)}")
        val tvEnter = ViewBindings.findChildViewById<TextView>(view, R.id.tv_enter)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_enter)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_error_title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_error_title)}")
        val tvErrorTry = ViewBindings.findChildViewById<TextView>(view, R.id.tv_error_try)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_error_try)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_load_title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_load_title)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_network_title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_network_title)}")
        val tvNetworkTry = ViewBindings.findChildViewById<TextView>(view, R.id.tv_network_try)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_network_try)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_result)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_result)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}")

        // The cast requires the layout root to be a ConstraintLayout, and the arguments are
        // positional, so they must follow StateViewsBinding's constructor order.
        StateViewsBinding(
            view as ConstraintLayout,
            clEmpty,
            clError,
            clLoad,
            clNetwork,
            clSuccess,
            ivDown,
            ivIn,
            ivOut,
            ivRegenerate,
            tvAnswer,
            tvApply,
            tvEnter,
            tvErrorTry,
            tvNetworkTry,
        )
    }

    /**
     * Holds an AiCheckCallback, an interface with no members; this class only stores it.
     */
    var callback: AiCheckCallback? = null
    /** Receives the improved text when the user applies it (set by the opener). */
    var resultListener: ((String) -> Unit)? = null
    /**
     * Becomes true in showLoadingState; onDismiss checks it to decide whether closing counts as a
     * cancelled check.
     */
    var loading: Boolean = false
    /**
     * Holds the request text built in onCreateView; it stays empty when the content is blank.
     */
    var prompt: String = ""

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but is cleared
     * when the fragment is finally removed.
     */
    val viewModel: AiCheckViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before onCreateDialog builds the dialog, which is why it is called in
        // onCreate; later calls would not restyle a sheet that already exists.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.BottomDialogStyle
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The cast holds because BottomSheetDialogFragment's super call returns a
            // BottomSheetDialog; any other dialog type would throw ClassCastException here.
            setOnKeyListener(SheetKeyListener(this as BottomSheetDialog))

            setOnShowListener(BottomSheetShowListener(this@AiCheckDialog))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = with(binding) {

        // Inside with(binding), a bare this is the binding and this@AiCheckDialog is the fragment;
        // the tvNetworkTry, ivOut and ivIn listeners receive both, and every listener's integer
        // argument is passed through unchanged.
        tvEnter.setOnClickListener(CloseListener(this@AiCheckDialog, 1))
        tvErrorTry.setOnClickListener(RetryListener(this@AiCheckDialog, 1))
        tvApply.setOnClickListener(QQQQQq_2(this@AiCheckDialog, 2))
        ivRegenerate.setOnClickListener(ActionClickListener(this@AiCheckDialog, 3))
        tvNetworkTry.setOnClickListener(Qq9QQ9QqQQ9Q_2(1, this@AiCheckDialog, this))
        ivDown.setOnClickListener(ClickHandler(this@AiCheckDialog, 1))
        ivOut.setOnClickListener(ClickAction(0, this, this@AiCheckDialog))
        ivIn.setOnClickListener(RetractClickListener(this, this@AiCheckDialog))

        // Null arguments, a missing key and whitespace-only text all count as empty; for example,
        // "  " trims to "" and shows clEmpty, while "hi" takes the loading path.
        val content = arguments?.getString("key_content")
        if (content == null || content.trim().isEmpty()) {
            logOwlEvent(null, "aicheck_notext_click")

            // Exactly one of the five panels is VISIBLE, and the rest are GONE so they take up no
            // space.
            binding.clEmpty.visibility = View.VISIBLE
            binding.clLoad.visibility = View.GONE
            binding.clNetwork.visibility = View.GONE
            binding.clError.visibility = View.GONE
            binding.clSuccess.visibility = View.GONE
        } else {
            logOwlEvent(null, "aicheck_havetext_click")

            // This runs before the request is sent, so the loading panel is already showing and
            // loading is already true if a result arrives quickly.
            showLoadingState()

            // The user's text goes inside double quotes after the fixed instructions, and the
            // whole string is stored in prompt before doCheckEmail receives it.
            prompt = "Check my spell and grammar. " +
                    "Don’t answer me or explain anything. " +
                    "Just give the correct and improved version. " +
                    "My first sentence is \"${content}\"."
            viewModel.doCheckEmail(prompt)
        }

        // Observed on both paths and tied to viewLifecycleOwner, so updates stop when the view is
        // destroyed even if the fragment lives on; AccountStateRenderer is given this dialog.
        viewModel.results
            .observe(viewLifecycleOwner, AccountStateRenderer(this@AiCheckDialog))

        // Returned as the fragment's view; it is the single view the lazy binding inflated for
        // this instance.
        binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // check_cancel is logged only when showLoadingState has set loading; dismissing from the
        // empty panel logs nothing.
        if (loading) {
            logOwlEvent(null, "check_cancel")
        }
    }

    fun showLoadingState() {
        // The flag is set before the panels switch, so onDismiss sees it as soon as the loading
        // panel can appear.
        loading = true

        binding.clEmpty.visibility = View.GONE
        binding.clLoad.visibility = View.VISIBLE
        binding.clNetwork.visibility = View.GONE
        binding.clError.visibility = View.GONE
        binding.clSuccess.visibility = View.GONE
    }

    companion object {
        @JvmField
        val stableParameter: Int = 8
    }
}

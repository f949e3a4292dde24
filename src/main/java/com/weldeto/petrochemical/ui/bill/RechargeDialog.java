package com.weldeto.petrochemical.ui.bill;

import androidx.fragment.app.DialogFragment;

/**
 * Declared by BillRecordsFragment and not yet used by anything.
 */
public class RechargeDialog extends DialogFragment {
}

/*
 * Lets the user enter a recipient name, phone number and address. It prefills the three fields
 * from a saved copy in SPUtils and, when tv_save is tapped, writes them back under the same keys
 * and closes. initView does the prefill and seeds the three length fields; initListener then adds
 * the save handler and one TextWatcher per field. The watchers keep the lengths current and switch
 * tv_save between a black clickable state and a gray unclickable one, so Save works only while
 * every field holds at least one character. The ClothesViewModel comes from HomeModelFactory, but
 * initData and initObservers do nothing.
 */
package com.zaltavia.module_man_clothes.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel
import com.zaltavia.utils.sp.SPUtils
import kotlinx.android.synthetic.main.activity_write_address.*

class ClothesWriteAddressActivity : BaseMvvmActivity<ViewDataBinding, ClothesViewModel>() {
    override fun getLayoutId() = R.layout.activity_write_address

    override fun getBindingVariable() = 0

    // getInstance is asserted with !!, so a null factory throws NullPointerException here instead
    // of falling back.
    override fun createViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(application)!!

    override fun getViewModelClass() = ClothesViewModel::class.java

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // These three keys are the ones the save handler writes, so values saved there come back
        // into et1, et2 and et3.
        val name = SPUtils.getInstance().get("key_man_clothes_address_name","")
        val phone = SPUtils.getInstance().get("key_man_clothes_address_phone_number","")
        val address = SPUtils.getInstance().get("key_man_clothes_address","")

        // Prefills only when all three stored values are non-empty, so a partly saved address
        // shows blank fields. The watchers come later (initListener), so the lengths are set here,
        // or editing one prefilled field would disable Save.
        if (name.isNotEmpty() && phone.isNotEmpty() && address.isNotEmpty()) {
            et1.setText(name)
            et2.setText(phone)
            et3.setText(address)
            nameLength = name.length; phoneLength = phone.length; addressLength = address.length
        }
    }

    override fun initData() {

    }

    override fun initObservers() {

    }

    // Character counts for et1, et2 and et3. A field holding only spaces still counts as non-zero.
    private var nameLength = 0
    private var phoneLength = 0
    private var addressLength = 0

    override fun initListener() {
        // Text is stored exactly as typed, with no trimming, and then finish closes the screen.
        tv_save.setOnClickListener {
            SPUtils.getInstance().put("key_man_clothes_address_name",et1.text.toString())
            SPUtils.getInstance().put("key_man_clothes_address_phone_number",et2.text.toString())
            SPUtils.getInstance().put("key_man_clothes_address",et3.text.toString())

            finish()
        }

        // setOnClickListener makes tv_save clickable, so the state the lengths give is set after it;
        // the watchers below keep it.
        tv_save.isClickable = nameLength != 0 && phoneLength != 0 && addressLength != 0
        // Runs after each edit: it changes only nameLength, then checks all three lengths.
        // Example: with phone at 5 chars, address at 10 and name cleared to 0, tv_save is gray and
        // unclickable; typing "L" makes nameLength 1 and turns it black and clickable.
        et1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                nameLength = s?.length ?: 0
                if (nameLength != 0 && phoneLength != 0 && addressLength != 0) {
                    tv_save.setBackgroundResource(R.drawable.shape_write_address_black)
                    tv_save.isClickable = true
                } else {
                    tv_save.setBackgroundResource(R.drawable.shape_write_address_gray)
                    tv_save.isClickable = false
                }
            }

        })
        // Same check, driven by the phone field. Whichever field changed last sets the button's
        // state and background.
        et2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                phoneLength = s?.length ?: 0
                if (nameLength != 0 && phoneLength != 0 && addressLength != 0) {
                    tv_save.setBackgroundResource(R.drawable.shape_write_address_black)
                    tv_save.isClickable = true
                } else {
                    tv_save.setBackgroundResource(R.drawable.shape_write_address_gray)
                    tv_save.isClickable = false
                }
            }

        })
        // Same check for the address field. The condition must match the other two watchers, or
        // the button state would depend on which field was edited last.
        et3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                addressLength = s?.length ?: 0
                if (nameLength != 0 && phoneLength != 0 && addressLength != 0) {
                    tv_save.setBackgroundResource(R.drawable.shape_write_address_black)
                    tv_save.isClickable = true
                } else {
                    tv_save.setBackgroundResource(R.drawable.shape_write_address_gray)
                    tv_save.isClickable = false
                }
            }

        })
    }

    // Fixed title literal for this screen, not read from string resources.
    override fun getPageTitle(): String {
        return "收货地址"
    }
}

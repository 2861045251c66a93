/*
 * initData fills the form from the pet passed under "obj", if any, and keeps it in editing. The
 * save click builds a new pet from the trimmed fields, carrying over the edited pet's head image
 * and list position; only the name is required. The pet is written as JSON before it is posted on
 * the default EventBus and the screen closes.
 */
package com.zaltavia.module_pet

import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.event.EventMessage
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_pet.data.Pet_MyPetInfoData
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.sp.SPUtils
import org.greenrobot.eventbus.EventBus

/**
 * Adds a pet, or edits the one given under "obj". Saving posts the pet to the home and mine lists
 * (EventMessage 13000; position -1 is a new pet) and keeps it for the skin-4 home.
 */
@Route(path = "/moduleCore_Pet/Pet_AddPet", name = "添加宠物")
class Pet_AddPetMainActivity : BaseActivity() {

    private var editing: Pet_MyPetInfoData? = null

    override fun getLayoutId() = R.layout.pet_activity_add_pet

    override fun initData() {
        // A missing extra leaves editing null, which marks a new pet.
        editing = intent.getSerializableExtra("obj") as Pet_MyPetInfoData?
        editing?.let {
            findViewById<EditText>(R.id.et_pet_name).setText(it.name)
            findViewById<EditText>(R.id.et_pet_appellation).setText(it.appellation)
            findViewById<EditText>(R.id.et_pet_type).setText(it.tag_1)
            findViewById<EditText>(R.id.et_pet_birthday).setText(it.tag_2)
        }
    }

    override fun initListener() {
        findViewById<android.view.View>(R.id.btn_save).setOnClickListener {
            val name = findViewById<EditText>(R.id.et_pet_name).text.toString().trim()
            if (name.isEmpty()) {
                ToastUtil.showToast("请填写宠物名字")
                return@setOnClickListener
            }
            // is_add is always false here; a new pet gets an empty head image and position -1.
            val pet = Pet_MyPetInfoData(
                is_add = false,
                img_head = editing?.img_head ?: "",
                name = name,
                appellation = findViewById<EditText>(R.id.et_pet_appellation).text.toString().trim(),
                tag_1 = findViewById<EditText>(R.id.et_pet_type).text.toString().trim(),
                tag_2 = findViewById<EditText>(R.id.et_pet_birthday).text.toString().trim(),
                position = editing?.position ?: -1
            )
            // A single key, so each save overwrites the previously stored pet.
            SPUtils.getInstance().put("skin4_pet_information", GsonUtil.GsonString(pet))
            EventBus.getDefault().post(EventMessage(13000, pet))
            finish()
        }
    }
}

package com.org.nongke.widgit.countrycodepicker.library

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.org.nongke.R

/**
 * Lists the countries and regions with their dialling codes. A tap returns RESULT_OK with the
 * chosen line under "country" (read back with CountryCode.fromCountry).
 */
class PickActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick)
        findViewById<TextView>(R.id.tv_title).text = "选择国家和地区"
        findViewById<View>(R.id.ll_left).setOnClickListener { finish() }
        val countries = CountryCode.load(this)
        val list = findViewById<ListView>(R.id.pick_list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countries.map { "${it.name}  +${it.dialCode}" })
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("country", countries[position].toString()))
            finish()
        }
    }
}

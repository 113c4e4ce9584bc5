/*
 * Shows the profile screen by inflating its view binding and making the binding root the content
 * view, with no other behavior.
 */
package com.ixdalix.footballife.activity

import android.os.Bundle
import com.ixdalix.footballife.databinding.ActivityProfileBinding

class ProfileActivity : BaseActivity() {
    lateinit var binding:ActivityProfileBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}

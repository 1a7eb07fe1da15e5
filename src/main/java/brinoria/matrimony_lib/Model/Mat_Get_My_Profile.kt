/*
 * Holds the reply to the own-profile request as plain mutable properties filled by Gson. The top
 * level carries status text, contact fields and flags, plus six nested lists of small entry
 * classes. Every property is nullable except photoShow, so a key absent from the JSON leaves the
 * initial null or 0 in place. SerializedName fixes each JSON key, and Expose keeps the field when
 * Gson is built to skip unannotated fields.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Get_My_Profile {
  @Expose @SerializedName("status") var status: String? = null
  @Expose @SerializedName("message") var message: String? = null
  @Expose @SerializedName("customer_care") var customer_care: String? = null
  @Expose @SerializedName("customer_msg") var customer_msg: String? = null
  /**
   * This is the only non-null property. A missing photo_show key leaves it at 0. A quoted number
   * still parses, but any other text makes Gson fail the whole reply, not just this field.
   */
  @Expose @SerializedName("photo_show") var photoShow: kotlin.Int = 0
  @Expose @SerializedName("email_verify") var emailVerify: String? = null
  @Expose @SerializedName("profile_status") var profile_status: String? = null
  /**
   * The lists are nullable; callers must handle a missing list and an empty list.
   */
  @Expose @SerializedName("querys") var querys: MutableList<Query>? = null
  @Expose @SerializedName("profile") var profile: MutableList<Profile>? = null
  @Expose @SerializedName("preference") var preference: MutableList<Preference>? = null
  @Expose @SerializedName("jathakam") var jathakam: MutableList<Jathakam>? = null
  @Expose @SerializedName("idproof") var idproof: MutableList<Idproof>? = null
  @Expose @SerializedName("govt_proof") var govtProof: MutableList<GovtProof>? = null

  /**
   * One entry of the querys list. Each field is a nullable string copied straight from its JSON
   * key, with no parsing of the content.
   */
  class Query {
    @Expose @SerializedName("district") var district: String? = null
    @Expose @SerializedName("profile_extra") var profileExtra: String? = null
    @Expose @SerializedName("profile_one") var profileOne: String? = null
    @Expose @SerializedName("profile_two") var profileTwo: String? = null
    @Expose @SerializedName("profile_three") var profileThree: String? = null
    @Expose @SerializedName("profile_four") var profileFour: String? = null
    @Expose @SerializedName("profile_call_timing") var profile_call_timing: String? = null
    @Expose @SerializedName("profile_division") var profile_division: String? = null
    @Expose @SerializedName("profile_other") var profile_other: String? = null
    @Expose @SerializedName("profile_other_one") var profile_other_one: String? = null
  }

  /**
   * Profile, Jathakam, Idproof and GovtProof have identical fields but stay separate types. Gson
   * picks each class from the declared list type, so one list can't be passed where another is
   * expected.
   */
  class Profile {
    @Expose @SerializedName("img") var img: String? = null
    @Expose @SerializedName("imgstatus") var imgstatus: String? = null
    @Expose @SerializedName("verified") var verified: String? = null
  }

  class Preference {
    @Expose @SerializedName("caste_preference") var caste_preference: String? = null
    @Expose @SerializedName("district_preference") var district_preference: String? = null
  }

  class Jathakam {
    @Expose @SerializedName("img") var img: String? = null
    @Expose @SerializedName("imgstatus") var imgstatus: String? = null
    @Expose @SerializedName("verified") var verified: String? = null
  }

  class Idproof {
    @Expose @SerializedName("img") var img: String? = null
    @Expose @SerializedName("imgstatus") var imgstatus: String? = null
    @Expose @SerializedName("verified") var verified: String? = null
  }

  class GovtProof {
    @Expose @SerializedName("img") var img: String? = null
    @Expose @SerializedName("imgstatus") var imgstatus: String? = null
    @Expose @SerializedName("verified") var verified: String? = null
  }
}

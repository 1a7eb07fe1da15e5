package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Fourth step of the form. about() reads the fields that the step one to three fragments expose as
 * shared views.
 */
class Mat_Step_four_fragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * This is shared across all instances of the fragment. It must be assigned before about()
         * runs, or the access throws UninitializedPropertyAccessException.
         */
        lateinit var about: EditText
    }

    // Builds the "about" text from the values entered in the earlier steps and shows it in the about field.
    fun about(context: Context) {
        // Each piece after the opening starts with its own space, so pieces are appended without
        // separators.
        val stringBuilder = StringBuilder()
        // The language comes from the stored "mat_lang" value. Anything other than "ta" or "te",
        // including no value, gives the English text.
        if (sp.getString(context, "mat_lang") == "ta") {
            stringBuilder.append("எனது பெயர் ").append(Mat_Step_one_fragment.name.text.toString()).append(", ")
            // Any filled detail selects the detailed text; when all are empty, a fixed sentence is
            // used instead. Employed counts only when its tag is not "6".
            if (Mat_Step_three_fragment.occupation.text != "" || (Mat_Step_three_fragment.employed.text != "" && Mat_Step_three_fragment.employed.tag != "6") || Mat_Step_three_fragment.education.text != "" || Mat_Step_three_fragment.family_status.text != "" || Mat_Step_three_fragment.family_type.text != "" || Mat_Step_three_fragment.family_value.text != "" || Mat_Step_two_fragment.city.text != "" || Mat_Step_two_fragment.edt_city.text.toString() != "") {
                if (Mat_Step_three_fragment.occupation.text != "" && Mat_Step_three_fragment.employed.text != "" && (Mat_Step_three_fragment.employed.tag.toString() != "6")) {
                    // When both occupation and employed are filled but occupation's tag is 1076 or
                    // 1777, this branch adds nothing, so the employed text is left out as well.
                    if ((Mat_Step_three_fragment.occupation.tag.toString() != "1076") && (Mat_Step_three_fragment.occupation.tag.toString() != "1777")) {
                        stringBuilder.append(" நான் ").append(Mat_Step_three_fragment.occupation.text.toString())
                            .append(" ஆக ").append(Mat_Step_three_fragment.employed.text.toString())
                            .append(" செய்து வருகிறேன்.")
                    }
                } else {
                    if (Mat_Step_three_fragment.occupation.text != "" && (Mat_Step_three_fragment.occupation.tag.toString() != "1076" && Mat_Step_three_fragment.occupation.tag.toString() != "1777")) {
                        stringBuilder.append(" நான் ").append(Mat_Step_three_fragment.occupation.text.toString())
                            .append(" ஆக உள்ளேன்.")
                    }
                    if (Mat_Step_three_fragment.employed.text != "" && Mat_Step_three_fragment.employed.tag.toString() != "6") {
                        stringBuilder.append(" ").append(Mat_Step_three_fragment.employed.text.toString())
                            .append(" செய்து வருகிறேன்.")
                    }
                }
                if (Mat_Step_three_fragment.education.text != "") {
                    stringBuilder.append(" நான் ").append(Mat_Step_three_fragment.education.text.toString())
                        .append(" படித்துள்ளேன்.")
                }
                // With both status and value filled, one joined sentence is built; otherwise each
                // filled one is added on its own.
                if (Mat_Step_three_fragment.family_status.text != "" && Mat_Step_three_fragment.family_value.text != "") {
                    stringBuilder.append(" எங்கள் குடும்பம் ")
                        .append(Mat_Step_three_fragment.family_status.text.toString()).append(" வகை மற்றும் ")
                        .append(Mat_Step_three_fragment.family_value.text.toString()).append(" குடும்பம்.")
                } else {
                    if (Mat_Step_three_fragment.family_status.text != "") {
                        stringBuilder.append(" எங்கள் குடும்பம் ")
                            .append(Mat_Step_three_fragment.family_status.text.toString()).append(" வகை.")
                    }
                    if (Mat_Step_three_fragment.family_value.text != "") {
                        stringBuilder.append(Mat_Step_three_fragment.family_value.text.toString()).append(" குடும்பம்.")
                    }
                }
                // A city chosen from the list wins over the typed edt_city, so at most one place
                // is added.
                if (Mat_Step_two_fragment.city.text != "") {
                    stringBuilder.append(" தற்பொழுது நாங்கள் ")
                    // Family type is only written inside the city sentence. With no city it never
                    // appears, yet it still counts toward the check above, so a form with only
                    // family type filled gets just the name opening.
                    if (Mat_Step_three_fragment.family_type.text != "") {
                        stringBuilder.append(Mat_Step_three_fragment.family_type.text.toString()).append(" -ஆக ")
                    }
                    stringBuilder.append(Mat_Step_two_fragment.city.text.toString())
                        .append("-ல் வசித்து வருகிறோம்.")
                } else if ((Mat_Step_two_fragment.edt_city.text.toString() != "")) {
                    stringBuilder.append(" தற்பொழுது நாங்கள் ")
                    if (Mat_Step_three_fragment.family_type.text != "") {
                        stringBuilder.append(Mat_Step_three_fragment.family_type.text.toString()).append(" -ஆக ")
                    }
                    stringBuilder.append(Mat_Step_two_fragment.edt_city.text.toString())
                        .append("-ல் வசித்து வருகிறோம்.")
                }
            } else {
                stringBuilder.append(" நான் ஒரு நல்ல குடும்பத்தில் வளர்ந்தேன்.")
            }
        } else if ((sp.getString(context, "mat_lang") == "te")) {
            stringBuilder.append("నా పేరు ").append(Mat_Step_one_fragment.name.text.toString()).append(", ")
            if (Mat_Step_three_fragment.occupation.text != "" || (Mat_Step_three_fragment.employed.text != "" && Mat_Step_three_fragment.employed.tag != "6") || Mat_Step_three_fragment.education.text != "" || Mat_Step_three_fragment.family_status.text != "" || Mat_Step_three_fragment.family_type.text != "" || Mat_Step_three_fragment.family_value.text != "" || Mat_Step_two_fragment.city.text != "" || Mat_Step_two_fragment.edt_city.text.toString() != "") {
                // Here the 1076/1777 check is part of this condition, so an excluded occupation
                // falls to the else branch, where employed can still be added on its own.
                if (Mat_Step_three_fragment.occupation.text != "" && ((Mat_Step_three_fragment.occupation.tag.toString() != "1076") && (Mat_Step_three_fragment.occupation.tag.toString() != "1777")) && Mat_Step_three_fragment.employed.text != "" && (Mat_Step_three_fragment.employed.tag.toString() != "6")) {
                    stringBuilder.append(" నేను ").append(Mat_Step_three_fragment.occupation.text.toString())
                        .append(" గా ").append(Mat_Step_three_fragment.employed.text.toString())
                        .append(" చేస్తున్నాను.")
                } else {
                    if (Mat_Step_three_fragment.occupation.text != "" && ((Mat_Step_three_fragment.occupation.tag != "1076") && (Mat_Step_three_fragment.occupation.tag != "1777"))) {
                        stringBuilder.append(" నేను ").append(Mat_Step_three_fragment.occupation.text.toString())
                            .append(" గా ఉన్నాను.")
                    }
                    if (Mat_Step_three_fragment.employed.text != "" && Mat_Step_three_fragment.employed.tag.toString() != "6") {
                        stringBuilder.append(" ").append(Mat_Step_three_fragment.employed.text.toString())
                            .append(" చేస్తున్నాను.")
                    }
                }
                if (Mat_Step_three_fragment.education.text != "") {
                    stringBuilder.append(" నేను ").append(Mat_Step_three_fragment.education.text.toString())
                        .append(" చదివాను.")
                }
                if (Mat_Step_three_fragment.family_status.text != "" && Mat_Step_three_fragment.family_value.text != "") {
                    stringBuilder.append(" మా కుటుంబం ")
                        .append(Mat_Step_three_fragment.family_status.text.toString()).append(" వర్గం మరియు ")
                        .append(Mat_Step_three_fragment.family_value.text.toString()).append(" కుటుంబం.")
                } else {
                    if (Mat_Step_three_fragment.family_status.text != "") {
                        stringBuilder.append(" మా కుటుంబం ").append(Mat_Step_three_fragment.family_status.text.toString())
                            .append(" మరియు.")
                    }
                    if (Mat_Step_three_fragment.family_value.text != "") {
                        stringBuilder.append(Mat_Step_three_fragment.family_value.text.toString())
                            .append(" కుటుంబం.")
                    }
                }
                if (Mat_Step_two_fragment.city.text != "") {
                    stringBuilder.append(" ఇప్పుడు మేము ")
                    if (Mat_Step_three_fragment.family_type.text != "") {
                        stringBuilder.append(Mat_Step_three_fragment.family_type.text.toString()).append(" -గా ")
                    }
                    stringBuilder.append(Mat_Step_two_fragment.city.text.toString())
                        .append("-లో నివసిస్తున్నాను.")
                } else if ((Mat_Step_two_fragment.edt_city.text.toString() != "")) {
                    stringBuilder.append(" ఇప్పుడు మేము ")
                    if (Mat_Step_three_fragment.family_type.text != "") {
                        stringBuilder.append(Mat_Step_three_fragment.family_type.text.toString()).append(" -గా ")
                    }
                    stringBuilder.append(Mat_Step_two_fragment.edt_city.text.toString())
                        .append("-లో నివసిస్తున్నాను.")
                }
            } else {
                stringBuilder.append(" నేను మంచి కుటుంబంలో పెరిగాను.")
            }
        } else {
            stringBuilder.append("Hi, This is ").append(Mat_Step_one_fragment.name.text.toString())
            if (Mat_Step_three_fragment.occupation.text != "" || (Mat_Step_three_fragment.employed.text != "" && Mat_Step_three_fragment.employed.tag != "6") || Mat_Step_three_fragment.education.text != "" || Mat_Step_three_fragment.family_status.text != "" || Mat_Step_three_fragment.family_type.text != "" || Mat_Step_three_fragment.family_value.text != "" || Mat_Step_two_fragment.city.text != "" || Mat_Step_two_fragment.edt_city.text.toString() != "") {
                // In English, employed is only written as the sector after an occupation, so
                // employed on its own adds nothing here.
                if (Mat_Step_three_fragment.occupation.text != "" && ((Mat_Step_three_fragment.occupation.tag.toString() != "1076") && (Mat_Step_three_fragment.occupation.tag.toString() != "1777"))) {
                    stringBuilder.append(" and I am working as a ")
                        .append(Mat_Step_three_fragment.occupation.text.toString())

                    if (Mat_Step_three_fragment.employed.text != "" && (Mat_Step_three_fragment.employed.tag.toString() != "6")) {
                        stringBuilder.append(" in the ").append(Mat_Step_three_fragment.employed.text.toString())
                            .append(" sector.")
                    }
                }
                if (Mat_Step_three_fragment.education.text != "") {
                    stringBuilder.append(" I have completed ")
                        .append(Mat_Step_three_fragment.education.text.toString()).append(".")
                }
                if (Mat_Step_three_fragment.family_status.text != "") {
                    stringBuilder.append(" I grew up in a ")
                        .append(Mat_Step_three_fragment.family_status.text.toString()).append(", ")
                }
                if (Mat_Step_three_fragment.family_type.text != "") {
                    stringBuilder.append(Mat_Step_three_fragment.family_type.text.toString()).append(" family")
                }
                if (Mat_Step_three_fragment.family_value.text != "") {
                    stringBuilder.append(" with ").append(Mat_Step_three_fragment.family_value.text.toString())
                        .append(" values.")
                }
                if (Mat_Step_two_fragment.city.text != "") {
                    stringBuilder.append(" Currently settled in ")
                        .append(Mat_Step_two_fragment.city.text.toString()).append(".")
                } else if ((Mat_Step_two_fragment.edt_city.text.toString() != "")) {
                    stringBuilder.append(" Currently settled in ")
                        .append(Mat_Step_two_fragment.edt_city.text.toString()).append(".")
                }
            } else {
                stringBuilder.append(" and I grew up in a good family.")
            }
        }
        // This replaces whatever text the field held before.
        Mat_Step_four_fragment.about.setText(stringBuilder.toString())
        // The cursor is only moved to the end while the text stays under the limit
        if (stringBuilder.length < 299) {
            // The index is the builder length, which matches the field's text only if setText
            // stored the text whole.
            Mat_Step_four_fragment.about.setSelection(stringBuilder.length)
        }
    }
}

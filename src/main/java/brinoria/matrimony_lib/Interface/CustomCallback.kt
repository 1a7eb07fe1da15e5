/*
 * Declares one callback, onSucess, that receives a list of Mat_Delete_Report_Verify values.
 */
package brinoria.matrimony_lib.Interface

import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify

interface CustomCallback {

    fun onSucess(value: List<Mat_Delete_Report_Verify>)
}

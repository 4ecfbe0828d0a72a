/*
 * Keeps ruler sizes in memory behind one shared instance. The fixed sizes come from SizeConstants,
 * and the current cun size starts from the value saved in LubanSettings.
 */
package app.luban

import app.ruler.SizeConstants

/**
 * 鲁班尺尺寸配置类
 */
class LubanSizes {
    
    companion object {
        private val DEFAULT = LubanSizes()
        
        fun getInstance(): LubanSizes = DEFAULT
    }
    
    // 鲁班尺尺寸参数
    private var sizeFour: Float = SizeConstants.sizeFour()
    private var sizeFive: Float = SizeConstants.sizeFive()
    private var sizeTwo: Float = SizeConstants.sizeTwo()
    private var sizeOne: Float = SizeConstants.sizeOne()
    /**
     * Read once, when the shared instance is created; setRulerCunMm changes only this in-memory
     * copy and writes nothing back to LubanSettings.
     */
    private var rulerCunMm: Float = LubanSettings.getInstance().getLubanRulerCunMm()
    private var sizeThree: Float = SizeConstants.sizeThree()
    
    /**
     * 获取鲁班尺尺寸4
     */
    fun getSizeFour(): Float = sizeFour
    
    /**
     * 获取鲁班尺尺寸5
     */
    fun getSizeFive(): Float = sizeFive
    
    /**
     * 获取鲁班尺尺寸2
     */
    fun getSizeTwo(): Float = sizeTwo
    
    /**
     * 获取鲁班尺尺寸1
     */
    fun getSizeOne(): Float = sizeOne
    
    /**
     * 获取当前鲁班尺寸
     */
    fun getRulerCunMm(): Float = rulerCunMm

    /**
     * 获取鲁班尺尺寸3
     */
    fun getSizeThree(): Float = sizeThree

    /**
     * 设置当前鲁班尺寸
     */
    fun setRulerCunMm(cunMm: Float) {
        rulerCunMm = cunMm
    }
}

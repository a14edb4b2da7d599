package com.alrarix.guide.highlight.callback;

import android.graphics.RectF;
import android.graphics.Shader;

/**
 * ================================================
 * 描    述：高亮显示边框 Shader 事件监听
 */
public interface OnBorderShader {

    /**
     * 返回单独设置的 shader
     *
     * @return  shader
     */
    Shader createShader(RectF rectF);

}

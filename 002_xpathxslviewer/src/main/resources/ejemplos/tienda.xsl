<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html"/>
	<xsl:template match="/tienda">
		<html>
			<body>
				<h1><xsl:value-of select="@nombre"/></h1>
				<table border="1">
					<tr><th>Código</th><th>Producto</th><th>Categoría</th><th>Precio</th><th>Disponible</th></tr>
					<xsl:apply-templates select="producto"/>
				</table>
			</body>
		</html>
	</xsl:template>
	<xsl:template match="producto">
		<tr>
			<td><xsl:value-of select="@codigo"/></td>
			<td><xsl:value-of select="nombre"/></td>
			<td><xsl:value-of select="@categoria"/></td>
			<td><xsl:value-of select="precio"/> €</td>
			<td>
				<xsl:choose>
					<xsl:when test="existencias &gt; 0"><xsl:value-of select="existencias"/> unidades</xsl:when>
					<xsl:otherwise>Agotado</xsl:otherwise>
				</xsl:choose>
			</td>
		</tr>
	</xsl:template>
</xsl:stylesheet>
